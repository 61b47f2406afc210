/*
 * Builds ActViewModel objects from seven providers. The constructor stores them, and get pulls one
 * value from each and passes them to newInstance, which calls the ActViewModel constructor. create
 * is a static alias for the constructor, and newInstance builds a view model from values the
 * caller already holds. Nothing is kept between calls, so each get yields a new view model.
 * Whether its dependencies are shared depends on what each Provider returns.
 */
package ru.dorrodor.office.ui.acts.act;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ActRepository;
import ru.dorrodor.office.data.repositories.CategoryRepository;
import ru.dorrodor.office.data.repositories.ServiceFormRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;

public final class ActViewModel_Factory implements Factory<ActViewModel> {
  private final Provider<ActRepository> actRepositoryProvider;

  private final Provider<ServiceFormRepository> serviceFormRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Two providers share the CoroutineDispatcher type, so only argument position tells the IO
   * dispatcher from the default one. Swapping them in a call still compiles.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ActViewModel_Factory(Provider<ActRepository> actRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.actRepositoryProvider = actRepositoryProvider;
    this.serviceFormRepositoryProvider = serviceFormRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ActViewModel get() {
    // Providers are queried in parameter order on every call and nothing is cached here. A
    // provider that creates new objects therefore gives each view model its own instance.
    return newInstance(actRepositoryProvider.get(), serviceFormRepositoryProvider.get(), categoryRepositoryProvider.get(), savedStateHandleProvider.get(), ioDispatcherProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  public static ActViewModel_Factory create(Provider<ActRepository> actRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ActViewModel_Factory(actRepositoryProvider, serviceFormRepositoryProvider, categoryRepositoryProvider, savedStateHandleProvider, ioDispatcherProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Argument order must match the ActViewModel constructor exactly. The two dispatcher parameters
   * would swap silently if reordered.
   */
  public static ActViewModel newInstance(ActRepository actRepository,
      ServiceFormRepository serviceFormRepository, CategoryRepository categoryRepository,
      SavedStateHandle savedStateHandle, CoroutineDispatcher ioDispatcher,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    return new ActViewModel(actRepository, serviceFormRepository, categoryRepository, savedStateHandle, ioDispatcher, serviceRepository, defaultDispatcher);
  }
}
