/*
 * Builds ScheduleDialogViewModel instances for Dagger from eleven providers: repositories, stores,
 * a SavedStateHandle, a GeoHelper and two coroutine dispatchers. The constructor and the static
 * create method only store the providers. Later, get resolves all eleven in declaration order and
 * passes them to newInstance, which calls the ScheduleDialogViewModel constructor. Because a
 * SavedStateHandle is among them, each ViewModel receives whatever handle that provider returns
 * when get runs.
 */
package ru.dorrodor.office.ui.schedule.dialog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.FixRepository;
import ru.dorrodor.office.data.repositories.MapKitRepository;
import ru.dorrodor.office.data.repositories.SchedulesRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.ParametersStore;
import ru.dorrodor.office.ui.base.geo.GeoHelper;

public final class ScheduleDialogViewModel_Factory implements Factory<ScheduleDialogViewModel> {
  /**
   * Holds one final Provider per ScheduleDialogViewModel constructor parameter, each set once in
   * the constructor.
   */
  private final Provider<SchedulesRepository> schedulesRepositoryProvider;

  private final Provider<CitizensRepository> citizensRepositoryProvider;

  private final Provider<FixRepository> fixRepositoryProvider;

  /**
   * An androidx SavedStateHandle belongs to a single ViewModel owner. This provider is read afresh
   * on every get call rather than cached in the factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Shares the type CoroutineDispatcher with defaultDispatcherProvider, so only argument position
   * tells io and default apart. An exchange anywhere still compiles.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ParametersStore> parametersStoreProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<GeoHelper> geoHelperProvider;

  private final Provider<MapKitRepository> mapKitRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores the providers without calling them, so constructing the factory resolves nothing.
   */
  public ScheduleDialogViewModel_Factory(Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<FixRepository> fixRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<MapKitRepository> mapKitRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.citizensRepositoryProvider = citizensRepositoryProvider;
    this.fixRepositoryProvider = fixRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.parametersStoreProvider = parametersStoreProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.mapKitRepositoryProvider = mapKitRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ScheduleDialogViewModel get() {
    // All eleven providers are queried on each call, in constructor order. If any throws, no
    // ViewModel is built. Whether repositories are shared across calls depends on each Provider's
    // scoping.
    return newInstance(schedulesRepositoryProvider.get(), citizensRepositoryProvider.get(), fixRepositoryProvider.get(), savedStateHandleProvider.get(), ioDispatcherProvider.get(), parametersStoreProvider.get(), offlineModeStoreProvider.get(), geoHelperProvider.get(), mapKitRepositoryProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Static entry that forwards its arguments unchanged to the constructor.
   */
  public static ScheduleDialogViewModel_Factory create(
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<FixRepository> fixRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<MapKitRepository> mapKitRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ScheduleDialogViewModel_Factory(schedulesRepositoryProvider, citizensRepositoryProvider, fixRepositoryProvider, savedStateHandleProvider, ioDispatcherProvider, parametersStoreProvider, offlineModeStoreProvider, geoHelperProvider, mapKitRepositoryProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, with no providers involved.
   * Since get funnels through here, the parameter order must match the ScheduleDialogViewModel
   * constructor.
   */
  public static ScheduleDialogViewModel newInstance(SchedulesRepository schedulesRepository,
      CitizensRepository citizensRepository, FixRepository fixRepository,
      SavedStateHandle savedStateHandle, CoroutineDispatcher ioDispatcher,
      ParametersStore parametersStore, OfflineModeStore offlineModeStore, GeoHelper geoHelper,
      MapKitRepository mapKitRepository, ServiceRepository serviceRepository,
      CoroutineDispatcher defaultDispatcher) {
    return new ScheduleDialogViewModel(schedulesRepository, citizensRepository, fixRepository, savedStateHandle, ioDispatcher, parametersStore, offlineModeStore, geoHelper, mapKitRepository, serviceRepository, defaultDispatcher);
  }
}
