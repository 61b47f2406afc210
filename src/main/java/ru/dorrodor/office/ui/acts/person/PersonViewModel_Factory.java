/*
 * Builds PersonViewModel instances for Dagger from five providers: act and service repositories,
 * the saved state handle, and two coroutine dispatchers. Construction or create() captures the
 * providers. Each get() resolves all five and passes them to newInstance, which calls the view
 * model constructor. The io and default dispatchers share a type, so their positions, second and
 * fifth, must match the view model constructor.
 */
package ru.dorrodor.office.ui.acts.person;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ActRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;

public final class PersonViewModel_Factory implements Factory<PersonViewModel> {
  private final Provider<ActRepository> actRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This is the fifth argument, and only its position separates it from ioDispatcherProvider,
   * which has the same type.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public PersonViewModel_Factory(Provider<ActRepository> actRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.actRepositoryProvider = actRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Resolves every provider on each call and returns a new view model, so nothing, including the
   * dispatchers, is cached in this factory.
   */
  @Override
  public PersonViewModel get() {
    return newInstance(actRepositoryProvider.get(), ioDispatcherProvider.get(), serviceRepositoryProvider.get(), savedStateHandleProvider.get(), defaultDispatcherProvider.get());
  }

  public static PersonViewModel_Factory create(Provider<ActRepository> actRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new PersonViewModel_Factory(actRepositoryProvider, ioDispatcherProvider, serviceRepositoryProvider, savedStateHandleProvider, defaultDispatcherProvider);
  }

  /**
   * Takes already-resolved dependencies in the same order as the provider constructor, with no
   * provider lookups.
   */
  public static PersonViewModel newInstance(ActRepository actRepository,
      CoroutineDispatcher ioDispatcher, ServiceRepository serviceRepository,
      SavedStateHandle savedStateHandle, CoroutineDispatcher defaultDispatcher) {
    return new PersonViewModel(actRepository, ioDispatcher, serviceRepository, savedStateHandle, defaultDispatcher);
  }
}
