/*
 * Injects App's six dependencies by reading each Provider and assigning the result directly to a
 * field of the App instance. The constructor, or create, stores the providers, and injectMembers
 * runs them. Each static inject method sets one field, so the same assignment can also be done
 * with a value obtained elsewhere. Because the fields are written directly, they must stay
 * non-private on App.
 */
package ru.dorrodor.office.data;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import ru.dorrodor.office.data.repositories.PreferenceRepository;
import ru.dorrodor.office.data.repositories.stories.AuthStore;
import ru.dorrodor.office.data.repositories.stories.UserStore;
import ru.dorrodor.office.domain.models.BuildAppInfo;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<BuildAppInfo> buildAppInfoProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AuthStore> authStoreProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<OkHttpClient> clientProvider;

  public App_MembersInjector(Provider<BuildAppInfo> buildAppInfoProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AuthStore> authStoreProvider, Provider<UserStore> userStoreProvider,
      Provider<CoroutineScope> scopeProvider, Provider<OkHttpClient> clientProvider) {
    this.buildAppInfoProvider = buildAppInfoProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.authStoreProvider = authStoreProvider;
    this.userStoreProvider = userStoreProvider;
    this.scopeProvider = scopeProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Static factory that takes the same arguments as the constructor and only wraps them; no
   * provider is read until injectMembers runs.
   */
  public static MembersInjector<App> create(Provider<BuildAppInfo> buildAppInfoProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AuthStore> authStoreProvider, Provider<UserStore> userStoreProvider,
      Provider<CoroutineScope> scopeProvider, Provider<OkHttpClient> clientProvider) {
    return new App_MembersInjector(buildAppInfoProvider, preferenceRepositoryProvider, authStoreProvider, userStoreProvider, scopeProvider, clientProvider);
  }

  /**
   * Fields are set in declaration order, and each provider's get() is called just before its
   * assignment. If one get() throws, the fields set before it keep their values and the later ones
   * stay unset.
   */
  @Override
  public void injectMembers(App instance) {
    injectBuildAppInfo(instance, buildAppInfoProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectAuthStore(instance, authStoreProvider.get());
    injectUserStore(instance, userStoreProvider.get());
    injectScope(instance, scopeProvider.get());
    injectClient(instance, clientProvider.get());
  }

  /**
   * A plain field write with no null check; a null value is stored as given.
   */
  public static void injectBuildAppInfo(App instance, BuildAppInfo buildAppInfo) {
    instance.buildAppInfo = buildAppInfo;
  }

  public static void injectPreferenceRepository(App instance,
      PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  public static void injectAuthStore(App instance, AuthStore authStore) {
    instance.authStore = authStore;
  }

  public static void injectUserStore(App instance, UserStore userStore) {
    instance.userStore = userStore;
  }

  public static void injectScope(App instance, CoroutineScope scope) {
    instance.scope = scope;
  }

  public static void injectClient(App instance, OkHttpClient client) {
    instance.client = client;
  }
}
