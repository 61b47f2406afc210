/*
 * Builds CategoryDialogViewModel instances for Dagger from six providers: category and service
 * repositories, a draft-act repository, the saved state handle, and two coroutine dispatchers. The
 * constructor or create() stores the providers. Each get() then pulls one value from every
 * provider and hands them to newInstance, which calls the view model constructor. The io and
 * default dispatchers share one type, so only their position tells them apart. The argument order
 * must therefore match the view model constructor exactly.
 */
package ru.dorrodor.office.ui.acts.edit_act.dialog_category;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.CategoryRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.draft.DraftActRepository;

public final class CategoryDialogViewModel_Factory implements Factory<CategoryDialogViewModel> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DraftActRepository> draftActRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  /**
   * Only its position separates this from ioDispatcherProvider, which has the same type. Swapping
   * the two would still compile and would hand each dispatcher to the other's parameter.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CategoryDialogViewModel_Factory(Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DraftActRepository> draftActRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.draftActRepositoryProvider = draftActRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Each call resolves every provider again and constructs a fresh view model. Whether the
   * repositories are shared depends on their own bindings, not on this factory.
   */
  @Override
  public CategoryDialogViewModel get() {
    return newInstance(categoryRepositoryProvider.get(), draftActRepositoryProvider.get(), savedStateHandleProvider.get(), ioDispatcherProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  public static CategoryDialogViewModel_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DraftActRepository> draftActRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CategoryDialogViewModel_Factory(categoryRepositoryProvider, draftActRepositoryProvider, savedStateHandleProvider, ioDispatcherProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Calls the constructor directly with no provider lookups, so it can be used where the
   * dependencies are already in hand.
   */
  public static CategoryDialogViewModel newInstance(CategoryRepository categoryRepository,
      DraftActRepository draftActRepository, SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, ServiceRepository serviceRepository,
      CoroutineDispatcher defaultDispatcher) {
    return new CategoryDialogViewModel(categoryRepository, draftActRepository, savedStateHandle, ioDispatcher, serviceRepository, defaultDispatcher);
  }
}
