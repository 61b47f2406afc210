/*
 * Supplies the Moshi instance from NetworkingModule.provideMoshi with no inputs. get() and the
 * static method do the same work, and a null result fails Dagger's not-null check.
 */
package ru.dorrodor.office.data.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static NetworkingModule_ProvideMoshiFactory create() {
    return new NetworkingModule_ProvideMoshiFactory();
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideMoshi());
  }
}
