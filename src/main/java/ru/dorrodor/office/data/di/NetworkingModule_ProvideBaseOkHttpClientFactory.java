/*
 * Supplies an OkHttpClient that needs no inputs. get() and the static provideBaseOkHttpClient both
 * call NetworkingModule.provideBaseOkHttpClient and check the result for null before returning it.
 * The factory has no fields, so it keeps no state between calls.
 */
package ru.dorrodor.office.data.di;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideBaseOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideBaseOkHttpClient();
  }

  public static NetworkingModule_ProvideBaseOkHttpClientFactory create() {
    return new NetworkingModule_ProvideBaseOkHttpClientFactory();
  }

  public static OkHttpClient provideBaseOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideBaseOkHttpClient());
  }
}
