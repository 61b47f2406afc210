/*
 * Builds MainViewModel instances from sixteen providers: a clear helper, four stores, eight
 * repositories, an updater, a geo helper, a default coroutine dispatcher and build information.
 * Construction only stores the providers. Each get call reads all sixteen providers in a fixed
 * order and passes the values to newInstance, which forwards them unchanged, in the same order, to
 * the MainViewModel constructor. Whether view models share these objects depends on provider
 * scoping. A new dependency must be added in the same position in the fields, constructor, create,
 * get and newInstance.
 */
package ru.dorrodor.office.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.appupdater.IUpdater;
import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.CoordinateRepository;
import ru.dorrodor.office.data.repositories.ParametersRepository;
import ru.dorrodor.office.data.repositories.PreferenceRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.SupportRepository;
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository;
import ru.dorrodor.office.data.repositories.stories.AuthStore;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.SettingsStore;
import ru.dorrodor.office.data.repositories.stories.UserStore;
import ru.dorrodor.office.data.utils.ClearHelper;
import ru.dorrodor.office.domain.models.BuildAppInfo;
import ru.dorrodor.office.ui.base.geo.GeoHelper;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each field holds a provider rather than a value, so nothing is created until get runs, and
   * each get call reads the provider again.
   */
  private final Provider<ClearHelper> clearHelperProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<AuthStore> authStoreProvider;

  private final Provider<AppMetricsRepository> appMetricsRepositoryProvider;

  private final Provider<ParametersRepository> parametersRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CitizensRepository> citizensRepositoryProvider;

  private final Provider<IUpdater> updaterProvider;

  private final Provider<GeoHelper> geoHelperProvider;

  private final Provider<CoordinateRepository> coordinateRepositoryProvider;

  private final Provider<SupportRepository> supportRepositoryProvider;

  /**
   * This is the only dispatcher this view model receives. The login factory passes a separate I/O
   * dispatcher, but this class does not.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * The same BuildAppInfo type is also injected into MainActivity by field injection. The activity
   * and the view model share one object only if that provider is scoped to return the same value.
   */
  private final Provider<BuildAppInfo> buildAppInfoProvider;

  /**
   * The parameters have many distinct types, so most reorderings fail to compile. The argument
   * order still has to match get and newInstance.
   */
  public MainViewModel_Factory(Provider<ClearHelper> clearHelperProvider,
      Provider<UserStore> userStoreProvider, Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<AuthStore> authStoreProvider,
      Provider<AppMetricsRepository> appMetricsRepositoryProvider,
      Provider<ParametersRepository> parametersRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider, Provider<IUpdater> updaterProvider,
      Provider<GeoHelper> geoHelperProvider,
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<SupportRepository> supportRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    this.clearHelperProvider = clearHelperProvider;
    this.userStoreProvider = userStoreProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.authStoreProvider = authStoreProvider;
    this.appMetricsRepositoryProvider = appMetricsRepositoryProvider;
    this.parametersRepositoryProvider = parametersRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.citizensRepositoryProvider = citizensRepositoryProvider;
    this.updaterProvider = updaterProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.coordinateRepositoryProvider = coordinateRepositoryProvider;
    this.supportRepositoryProvider = supportRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.buildAppInfoProvider = buildAppInfoProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are read left to right, starting with the clear helper. If any provider throws,
    // the earlier values are discarded and no view model is returned.
    return newInstance(clearHelperProvider.get(), userStoreProvider.get(), offlineModeStoreProvider.get(), settingsStoreProvider.get(), authStoreProvider.get(), appMetricsRepositoryProvider.get(), parametersRepositoryProvider.get(), preferenceRepositoryProvider.get(), serviceRepositoryProvider.get(), citizensRepositoryProvider.get(), updaterProvider.get(), geoHelperProvider.get(), coordinateRepositoryProvider.get(), supportRepositoryProvider.get(), defaultDispatcherProvider.get(), buildAppInfoProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same sixteen arguments in the same order. It
   * caches nothing, so each call returns a separate factory.
   */
  public static MainViewModel_Factory create(Provider<ClearHelper> clearHelperProvider,
      Provider<UserStore> userStoreProvider, Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<AuthStore> authStoreProvider,
      Provider<AppMetricsRepository> appMetricsRepositoryProvider,
      Provider<ParametersRepository> parametersRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider, Provider<IUpdater> updaterProvider,
      Provider<GeoHelper> geoHelperProvider,
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<SupportRepository> supportRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    return new MainViewModel_Factory(clearHelperProvider, userStoreProvider, offlineModeStoreProvider, settingsStoreProvider, authStoreProvider, appMetricsRepositoryProvider, parametersRepositoryProvider, preferenceRepositoryProvider, serviceRepositoryProvider, citizensRepositoryProvider, updaterProvider, geoHelperProvider, coordinateRepositoryProvider, supportRepositoryProvider, defaultDispatcherProvider, buildAppInfoProvider);
  }

  /**
   * Builds a view model directly from ready values, bypassing every provider, so it needs no
   * factory instance.
   */
  public static MainViewModel newInstance(ClearHelper clearHelper, UserStore userStore,
      OfflineModeStore offlineModeStore, SettingsStore settingsStore, AuthStore authStore,
      AppMetricsRepository appMetricsRepository, ParametersRepository parametersRepository,
      PreferenceRepository preferenceRepository, ServiceRepository serviceRepository,
      CitizensRepository citizensRepository, IUpdater updater, GeoHelper geoHelper,
      CoordinateRepository coordinateRepository, SupportRepository supportRepository,
      CoroutineDispatcher defaultDispatcher, BuildAppInfo buildAppInfo) {
    // The arguments pass through in declaration order without checks or changes.
    return new MainViewModel(clearHelper, userStore, offlineModeStore, settingsStore, authStore, appMetricsRepository, parametersRepository, preferenceRepository, serviceRepository, citizensRepository, updater, geoHelper, coordinateRepository, supportRepository, defaultDispatcher, buildAppInfo);
  }
}
