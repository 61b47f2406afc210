/*
 * Supplies an OkHttpClient built from another OkHttpClient plus the app's BuildAppInfo. get()
 * pulls both from their providers on each call and hands them to
 * NetworkingModule.provideAuthOkHttpClient. The result must pass Dagger's not-null check before it
 * is returned, so a null from the module stops injection with an exception.
 */
package ru.dorrodor.office.data.di;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.dorrodor.office.domain.models.BuildAppInfo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<BuildAppInfo> buildAppInfoProvider;

  public NetworkingModule_ProvideAuthOkHttpClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    this.clientProvider = clientProvider;
    this.buildAppInfoProvider = buildAppInfoProvider;
  }

  @Override
  public OkHttpClient get() {
    // The client provider is read before the build-info provider, following the argument order.
    return provideAuthOkHttpClient(clientProvider.get(), buildAppInfoProvider.get());
  }

  public static NetworkingModule_ProvideAuthOkHttpClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    return new NetworkingModule_ProvideAuthOkHttpClientFactory(clientProvider, buildAppInfoProvider);
  }

  public static OkHttpClient provideAuthOkHttpClient(OkHttpClient client, BuildAppInfo buildAppInfo) {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideAuthOkHttpClient(client, buildAppInfo));
  }
}
