/*
 * Builds FixScheduleViewModel instances from thirteen Provider fields. The constructor, or create,
 * only stores the providers. Each get() call then asks every provider for one value and passes the
 * values to newInstance, which calls the view model's constructor. Providers are therefore
 * resolved lazily, once for each view model built, so the factory can exist before any repository,
 * store, helper or dispatcher does.
 */
package ru.dorrodor.office.ui.fix;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.geobase.ILocationService;
import ru.dorrodor.office.data.repositories.ActRepository;
import ru.dorrodor.office.data.repositories.DiaryRepository;
import ru.dorrodor.office.data.repositories.FixRepository;
import ru.dorrodor.office.data.repositories.OrganizationServiceRepository;
import ru.dorrodor.office.data.repositories.SchedulesRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.ParametersStore;
import ru.dorrodor.office.ui.base.geo.GeoHelper;

public final class FixScheduleViewModel_Factory implements Factory<FixScheduleViewModel> {
  private final Provider<ActRepository> actRepositoryProvider;

  private final Provider<ParametersStore> parametersStoreProvider;

  private final Provider<SchedulesRepository> schedulesRepositoryProvider;

  private final Provider<FixRepository> fixRepositoryProvider;

  private final Provider<ILocationService> locationServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<OrganizationServiceRepository> orgServiceRepositoryProvider;

  /**
   * One of two CoroutineDispatcher providers. Only its position in the argument lists separates it
   * from defaultDispatcherProvider, so swapping the two still compiles but hands each dispatcher
   * to the other's parameter.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<GeoHelper> geoHelperProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  /**
   * The second CoroutineDispatcher provider. It must stay last in the constructor, create, get()
   * and newInstance so it lines up with the view model's final parameter.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Keeps each provider as given. None is called or checked for null here, so a null provider only
   * fails later, when get() calls it.
   */
  public FixScheduleViewModel_Factory(Provider<ActRepository> actRepositoryProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<FixRepository> fixRepositoryProvider,
      Provider<ILocationService> locationServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<OrganizationServiceRepository> orgServiceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DiaryRepository> diaryRepositoryProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.actRepositoryProvider = actRepositoryProvider;
    this.parametersStoreProvider = parametersStoreProvider;
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.fixRepositoryProvider = fixRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.orgServiceRepositoryProvider = orgServiceRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Nothing is cached: two calls produce two separate view models. Their dependencies are shared
   * only where a provider returns the same object twice.
   */
  @Override
  public FixScheduleViewModel get() {
    // Each provider is called once, in newInstance's parameter order; for example
    // ioDispatcherProvider fills the ninth argument and defaultDispatcherProvider the thirteenth.
    return newInstance(actRepositoryProvider.get(), parametersStoreProvider.get(), schedulesRepositoryProvider.get(), fixRepositoryProvider.get(), locationServiceProvider.get(), savedStateHandleProvider.get(), offlineModeStoreProvider.get(), orgServiceRepositoryProvider.get(), ioDispatcherProvider.get(), diaryRepositoryProvider.get(), geoHelperProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Gives the same result as the constructor: the thirteen providers are forwarded unchanged and
   * in the same order.
   */
  public static FixScheduleViewModel_Factory create(Provider<ActRepository> actRepositoryProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<FixRepository> fixRepositoryProvider,
      Provider<ILocationService> locationServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<OrganizationServiceRepository> orgServiceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DiaryRepository> diaryRepositoryProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new FixScheduleViewModel_Factory(actRepositoryProvider, parametersStoreProvider, schedulesRepositoryProvider, fixRepositoryProvider, locationServiceProvider, savedStateHandleProvider, offlineModeStoreProvider, orgServiceRepositoryProvider, ioDispatcherProvider, diaryRepositoryProvider, geoHelperProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without touching any provider.
   * The parameter order copies FixScheduleViewModel's constructor, so ioDispatcher and
   * defaultDispatcher, both of type CoroutineDispatcher, must keep these positions.
   */
  public static FixScheduleViewModel newInstance(ActRepository actRepository,
      ParametersStore parametersStore, SchedulesRepository schedulesRepository,
      FixRepository fixRepository, ILocationService locationService,
      SavedStateHandle savedStateHandle, OfflineModeStore offlineModeStore,
      OrganizationServiceRepository orgServiceRepository, CoroutineDispatcher ioDispatcher,
      DiaryRepository diaryRepository, GeoHelper geoHelper, ServiceRepository serviceRepository,
      CoroutineDispatcher defaultDispatcher) {
    return new FixScheduleViewModel(actRepository, parametersStore, schedulesRepository, fixRepository, locationService, savedStateHandle, offlineModeStore, orgServiceRepository, ioDispatcher, diaryRepository, geoHelper, serviceRepository, defaultDispatcher);
  }
}
