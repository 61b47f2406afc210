/*
 * Supplies RegionApi by resolving a Retrofit from its provider and passing it to
 * NetworkingModule.providesRegionApi. Each get() resolves the Retrofit again and asks the module
 * anew, so this factory keeps no instance between calls.
 */
package ru.dorrodor.office.data.di;

import retrofit2.Retrofit;
import ru.dorrodor.office.data.network.api.RegionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvidesRegionApiFactory implements Factory<RegionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkingModule_ProvidesRegionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegionApi get() {
    return providesRegionApi(retrofitProvider.get());
  }

  public static NetworkingModule_ProvidesRegionApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkingModule_ProvidesRegionApiFactory(retrofitProvider);
  }

  public static RegionApi providesRegionApi(Retrofit retrofit) {
    // A null from the module throws from Dagger's not-null check before the API reaches the class
    // that asked for it.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesRegionApi(retrofit));
  }
}
