/*
 * Builds CitizenDialogViewModel instances for Dagger from eight providers: several repositories, a
 * SavedStateHandle, a GeoHelper and two coroutine dispatchers. The constructor or create stores
 * the providers. Each get call then draws one value from every provider in a fixed order and
 * passes them to newInstance, which invokes the view model constructor. Holding providers defers
 * resolution until get, so every call produces a fresh view model from whatever the providers
 * return at that moment.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.AvailableServiceRepository;
import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.MapKitRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.ui.base.geo.GeoHelper;

public final class CitizenDialogViewModel_Factory implements Factory<CitizenDialogViewModel> {
  private final Provider<CitizensRepository> citizensRepositoryProvider;

  private final Provider<AvailableServiceRepository> availableServiceRepositoryProvider;

  /**
   * This and defaultDispatcherProvider share the type CoroutineDispatcher, so only argument
   * position separates them. Exchanging them in the constructor, create, get or newInstance still
   * compiles, yet gives the view model each dispatcher in the other's place.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The SavedStateHandle reaches the view model only through this provider, so the factory can be
   * resolved only where a SavedStateHandle binding exists.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GeoHelper> geoHelperProvider;

  private final Provider<MapKitRepository> mapKitRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CitizenDialogViewModel_Factory(Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<AvailableServiceRepository> availableServiceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<MapKitRepository> mapKitRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.citizensRepositoryProvider = citizensRepositoryProvider;
    this.availableServiceRepositoryProvider = availableServiceRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.mapKitRepositoryProvider = mapKitRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CitizenDialogViewModel get() {
    // Java evaluates these provider calls left to right in constructor order. If a provider
    // throws, construction stops before any view model is created.
    return newInstance(citizensRepositoryProvider.get(), availableServiceRepositoryProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get(), geoHelperProvider.get(), mapKitRepositoryProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  public static CitizenDialogViewModel_Factory create(
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<AvailableServiceRepository> availableServiceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<GeoHelper> geoHelperProvider,
      Provider<MapKitRepository> mapKitRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CitizenDialogViewModel_Factory(citizensRepositoryProvider, availableServiceRepositoryProvider, ioDispatcherProvider, savedStateHandleProvider, geoHelperProvider, mapKitRepositoryProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Static, so the view model can be built directly from ready values without providers. Its
   * parameter order mirrors the view model constructor, including the two dispatchers of the same
   * type.
   */
  public static CitizenDialogViewModel newInstance(CitizensRepository citizensRepository,
      AvailableServiceRepository availableServiceRepository, CoroutineDispatcher ioDispatcher,
      SavedStateHandle savedStateHandle, GeoHelper geoHelper,
      MapKitRepository mapKitRepository, ServiceRepository serviceRepository,
      CoroutineDispatcher defaultDispatcher) {
    return new CitizenDialogViewModel(citizensRepository, availableServiceRepository, ioDispatcher, savedStateHandle, geoHelper, mapKitRepository, serviceRepository, defaultDispatcher);
  }
}
