/*
 * Supplies a Retrofit built on an OkHttpClient. The constructor stores the client provider, and
 * get() resolves the client on each call and passes it to NetworkingModule.provideRegionRetrofit.
 */
package ru.dorrodor.office.data.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideRegionRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkingModule_ProvideRegionRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRegionRetrofit(okHttpClientProvider.get());
  }

  public static NetworkingModule_ProvideRegionRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkingModule_ProvideRegionRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideRegionRetrofit(OkHttpClient okHttpClient) {
    // The module's result is checked for null, so a missing Retrofit fails here instead of later,
    // where the API is used.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideRegionRetrofit(okHttpClient));
  }
}
