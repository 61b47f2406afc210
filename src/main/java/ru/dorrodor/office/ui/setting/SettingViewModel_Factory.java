/*
 * Builds SettingViewModel instances for dependency injection from eight providers, one per
 * constructor argument. The constructor and create only store the providers and read nothing from
 * them. Each get call then resolves every dependency at that moment and constructs a new view
 * model through newInstance. Callers that already hold the resolved objects can call newInstance
 * directly and skip the providers.
 */
package ru.dorrodor.office.ui.setting;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.ParametersStore;
import ru.dorrodor.office.data.repositories.stories.SettingsStore;
import ru.dorrodor.office.data.repositories.stories.UserStore;
import ru.dorrodor.office.domain.models.BuildAppInfo;
import ru.dorrodor.office.ui.base.geo.GeoHelper;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<ParametersStore> parametersStoreProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<GeoHelper> geoHelperProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<BuildAppInfo> buildAppInfoProvider;

  public SettingViewModel_Factory(Provider<ParametersStore> parametersStoreProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<UserStore> userStoreProvider, Provider<BuildAppInfo> buildAppInfoProvider) {
    this.parametersStoreProvider = parametersStoreProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.userStoreProvider = userStoreProvider;
    this.buildAppInfoProvider = buildAppInfoProvider;
  }

  @Override
  public SettingViewModel get() {
    // This resolves all eight providers on every call and keeps no cached view model or
    // dependency. Any sharing of the stores, helper or dispatcher between view models therefore
    // comes only from how each provider behaves.
    return newInstance(parametersStoreProvider.get(), offlineModeStoreProvider.get(), settingsStoreProvider.get(), geoHelperProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get(), userStoreProvider.get(), buildAppInfoProvider.get());
  }

  /**
   * This static entry point is equivalent to calling the constructor. It stores the providers
   * without calling any of them, so a provider that would fail only fails later, inside get.
   */
  public static SettingViewModel_Factory create(Provider<ParametersStore> parametersStoreProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<UserStore> userStoreProvider, Provider<BuildAppInfo> buildAppInfoProvider) {
    return new SettingViewModel_Factory(parametersStoreProvider, offlineModeStoreProvider, settingsStoreProvider, geoHelperProvider, serviceRepositoryProvider, defaultDispatcherProvider, userStoreProvider, buildAppInfoProvider);
  }

  /**
   * Constructs the view model from already-resolved dependencies, passing them through unchanged
   * and in the constructor's order. get calls this after pulling each value from its provider.
   */
  public static SettingViewModel newInstance(ParametersStore parametersStore,
      OfflineModeStore offlineModeStore, SettingsStore settingsStore, GeoHelper geoHelper,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher,
      UserStore userStore, BuildAppInfo buildAppInfo) {
    return new SettingViewModel(parametersStore, offlineModeStore, settingsStore, geoHelper, serviceRepository, defaultDispatcher, userStore, buildAppInfo);
  }
}
