/*
 * Builds EditAssignmentViewModel from five Provider fields. The constructor, or create, only
 * stores them. Each get() call takes one value from every provider and passes it to newInstance,
 * which calls the view model's constructor. Nothing is cached, so every get() returns a new view
 * model.
 */
package ru.dorrodor.office.ui.fix.dialog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.DiaryRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;

public final class EditAssignmentViewModel_Factory implements Factory<EditAssignmentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Has the same type as defaultDispatcherProvider. Only argument position tells the two apart, so
   * swapping them still compiles.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DiaryRepository> diaryRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores the providers without calling them; none is checked for null here.
   */
  public EditAssignmentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.diaryRepositoryProvider = diaryRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public EditAssignmentViewModel get() {
    // Calls the providers in newInstance's parameter order: the handle first, then the IO
    // dispatcher, the two repositories, and the default dispatcher last.
    return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), diaryRepositoryProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  public static EditAssignmentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DiaryRepository> diaryRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EditAssignmentViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, diaryRepositoryProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Uses resolved values directly, bypassing the providers. The order must match
   * EditAssignmentViewModel's constructor, especially for the two CoroutineDispatcher parameters.
   */
  public static EditAssignmentViewModel newInstance(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, DiaryRepository diaryRepository,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    return new EditAssignmentViewModel(savedStateHandle, ioDispatcher, diaryRepository, serviceRepository, defaultDispatcher);
  }
}
