/*
 * Builds CitizensViewModel instances for Dagger from five providers: two repositories, a
 * SettingsStore and two coroutine dispatchers. The constructor or create stores the providers, and
 * each get call pulls one value from every provider and passes them to newInstance, which calls
 * the view model constructor. Because providers are held rather than values, dependencies are
 * resolved at each get call, not when the factory is built. The argument order is the same in the
 * constructor, create, get and newInstance.
 */
package ru.dorrodor.office.ui.citizens;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.stories.SettingsStore;

public final class CitizensViewModel_Factory implements Factory<CitizensViewModel> {
  private final Provider<CitizensRepository> citizensRepositoryProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  /**
   * This and defaultDispatcherProvider share the type CoroutineDispatcher, so only their position
   * tells them apart. Swapping them in any call below still compiles, but the view model then gets
   * each dispatcher in the other's place.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CitizensViewModel_Factory(Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.citizensRepositoryProvider = citizensRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CitizensViewModel get() {
    // Each call constructs a new view model, and the providers are called left to right. Whether
    // the repositories and store are shared between calls depends on how their providers are
    // scoped.
    return newInstance(citizensRepositoryProvider.get(), settingsStoreProvider.get(), ioDispatcherProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  public static CitizensViewModel_Factory create(
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CitizensViewModel_Factory(citizensRepositoryProvider, settingsStoreProvider, ioDispatcherProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Static, so a view model can be built directly from ready values without providers. Its
   * parameter order mirrors the view model constructor.
   */
  public static CitizensViewModel newInstance(CitizensRepository citizensRepository,
      SettingsStore settingsStore, CoroutineDispatcher ioDispatcher,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    return new CitizensViewModel(citizensRepository, settingsStore, ioDispatcher, serviceRepository, defaultDispatcher);
  }
}
