/*
 * Builds SchedulesViewModel instances for Dagger from ten dependency providers, covering
 * repositories, stores, a GeoHelper and two coroutine dispatchers. Creating the factory through
 * its constructor or through the static create method only stores the providers. Later, get asks
 * each provider for a value and passes all ten to newInstance, which calls the SchedulesViewModel
 * constructor. The parameter order is the same across the constructor, create, get and
 * newInstance, and it must stay in step with the SchedulesViewModel constructor whenever a
 * dependency is added or moved.
 */
package ru.dorrodor.office.ui.schedule;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.CoordinateRepository;
import ru.dorrodor.office.data.repositories.MapKitRepository;
import ru.dorrodor.office.data.repositories.SchedulesRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.ParametersStore;
import ru.dorrodor.office.ui.base.geo.GeoHelper;

public final class SchedulesViewModel_Factory implements Factory<SchedulesViewModel> {
  /**
   * Holds one Provider per SchedulesViewModel constructor parameter; each field is final and set
   * once in the constructor.
   */
  private final Provider<SchedulesRepository> schedulesRepositoryProvider;

  private final Provider<ParametersStore> parametersStoreProvider;

  private final Provider<CitizensRepository> citizensRepositoryProvider;

  private final Provider<CoordinateRepository> coordinateRepositoryProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  /**
   * This io dispatcher provider and defaultDispatcherProvider share the type CoroutineDispatcher,
   * so only argument position tells them apart. An exchange at any call site still compiles.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GeoHelper> geoHelperProvider;

  private final Provider<MapKitRepository> mapKitRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no repository,
   * store or dispatcher.
   */
  public SchedulesViewModel_Factory(Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<MapKitRepository> mapKitRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.parametersStoreProvider = parametersStoreProvider;
    this.citizensRepositoryProvider = citizensRepositoryProvider;
    this.coordinateRepositoryProvider = coordinateRepositoryProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.mapKitRepositoryProvider = mapKitRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SchedulesViewModel get() {
    // Each call asks all ten providers for a value, so whether two get calls share repositories
    // depends on how each Provider is scoped. If any provider throws, no ViewModel is built.
    return newInstance(schedulesRepositoryProvider.get(), parametersStoreProvider.get(), citizensRepositoryProvider.get(), coordinateRepositoryProvider.get(), offlineModeStoreProvider.get(), ioDispatcherProvider.get(), geoHelperProvider.get(), mapKitRepositoryProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Static entry that only forwards to the constructor, with the same argument order.
   */
  public static SchedulesViewModel_Factory create(
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<MapKitRepository> mapKitRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new SchedulesViewModel_Factory(schedulesRepositoryProvider, parametersStoreProvider, citizensRepositoryProvider, coordinateRepositoryProvider, offlineModeStoreProvider, ioDispatcherProvider, geoHelperProvider, mapKitRepositoryProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, bypassing the providers; get
   * also funnels through here.
   */
  public static SchedulesViewModel newInstance(SchedulesRepository schedulesRepository,
      ParametersStore parametersStore, CitizensRepository citizensRepository,
      CoordinateRepository coordinateRepository, OfflineModeStore offlineModeStore,
      CoroutineDispatcher ioDispatcher, GeoHelper geoHelper, MapKitRepository mapKitRepository,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    return new SchedulesViewModel(schedulesRepository, parametersStore, citizensRepository, coordinateRepository, offlineModeStore, ioDispatcher, geoHelper, mapKitRepository, serviceRepository, defaultDispatcher);
  }
}
