/*
 * Supplies an OkHttpClient built from four inputs: an OkHttpClient, the AuthStore, a
 * TokenAuthenticator and the BuildAppInfo. Each input comes from its own provider, stored at
 * construction. get() reads all four on every call and passes them to
 * NetworkingModule.provideDataOkHttpClient. create() and the constructor take the providers in
 * that same order. The static method can be called directly when the inputs are already at hand,
 * and Dagger's not-null check turns a null result into an exception.
 */
package ru.dorrodor.office.data.di;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.dorrodor.office.data.network.TokenAuthenticator;
import ru.dorrodor.office.data.repositories.stories.AuthStore;
import ru.dorrodor.office.domain.models.BuildAppInfo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkingModule_ProvideDataOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AuthStore> authStoreProvider;

  private final Provider<TokenAuthenticator> authenticatorProvider;

  private final Provider<BuildAppInfo> buildAppInfoProvider;

  public NetworkingModule_ProvideDataOkHttpClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<AuthStore> authStoreProvider, Provider<TokenAuthenticator> authenticatorProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    this.clientProvider = clientProvider;
    this.authStoreProvider = authStoreProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.buildAppInfoProvider = buildAppInfoProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right, so the incoming client is resolved before the store, the
    // authenticator and the build info.
    return provideDataOkHttpClient(clientProvider.get(), authStoreProvider.get(), authenticatorProvider.get(), buildAppInfoProvider.get());
  }

  public static NetworkingModule_ProvideDataOkHttpClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<AuthStore> authStoreProvider, Provider<TokenAuthenticator> authenticatorProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    return new NetworkingModule_ProvideDataOkHttpClientFactory(clientProvider, authStoreProvider, authenticatorProvider, buildAppInfoProvider);
  }

  public static OkHttpClient provideDataOkHttpClient(OkHttpClient client, AuthStore authStore,
      TokenAuthenticator authenticator, BuildAppInfo buildAppInfo) {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideDataOkHttpClient(client, authStore, authenticator, buildAppInfo));
  }
}
