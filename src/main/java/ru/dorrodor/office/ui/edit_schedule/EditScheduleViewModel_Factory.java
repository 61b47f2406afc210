/*
 * Builds EditScheduleViewModel instances for Dagger from eight providers: four repositories, a
 * SavedStateHandle, a ParametersStore and two coroutine dispatchers. The constructor or create
 * stores the providers. Each get call then pulls one value from every provider in a fixed order
 * and hands them to newInstance, which calls the view model constructor. Because providers are
 * stored instead of values, nothing is resolved until get, and each call yields a new view model.
 */
package ru.dorrodor.office.ui.edit_schedule;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.SchedulesRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.WorkActionRepository;
import ru.dorrodor.office.data.repositories.stories.ParametersStore;

public final class EditScheduleViewModel_Factory implements Factory<EditScheduleViewModel> {
  private final Provider<SchedulesRepository> schedulesRepositoryProvider;

  private final Provider<CitizensRepository> citizensRepositoryProvider;

  private final Provider<WorkActionRepository> workActionRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ParametersStore> parametersStoreProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  /**
   * This and defaultDispatcherProvider have the same type, CoroutineDispatcher, so only their
   * position distinguishes them. Swapping them in the constructor, create, get or newInstance
   * still compiles, but the view model then runs work on the dispatcher meant for the other role.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public EditScheduleViewModel_Factory(Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<WorkActionRepository> workActionRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.citizensRepositoryProvider = citizensRepositoryProvider;
    this.workActionRepositoryProvider = workActionRepositoryProvider;
    // The SavedStateHandle reaches the view model only through this provider, so the factory can
    // be resolved only where a SavedStateHandle binding exists.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.parametersStoreProvider = parametersStoreProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public EditScheduleViewModel get() {
    // Provider calls run left to right in constructor order. If one throws, no view model is
    // created and the values already fetched are discarded.
    return newInstance(schedulesRepositoryProvider.get(), citizensRepositoryProvider.get(), workActionRepositoryProvider.get(), savedStateHandleProvider.get(), parametersStoreProvider.get(), serviceRepositoryProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static EditScheduleViewModel_Factory create(
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<WorkActionRepository> workActionRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ParametersStore> parametersStoreProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EditScheduleViewModel_Factory(schedulesRepositoryProvider, citizensRepositoryProvider, workActionRepositoryProvider, savedStateHandleProvider, parametersStoreProvider, serviceRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Static, so tests or other code can build the view model from ready values without providers.
   * Its parameter order must match the view model constructor, the dispatcher pair included.
   */
  public static EditScheduleViewModel newInstance(SchedulesRepository schedulesRepository,
      CitizensRepository citizensRepository, WorkActionRepository workActionRepository,
      SavedStateHandle savedStateHandle, ParametersStore parametersStore,
      ServiceRepository serviceRepository, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new EditScheduleViewModel(schedulesRepository, citizensRepository, workActionRepository, savedStateHandle, parametersStore, serviceRepository, ioDispatcher, defaultDispatcher);
  }
}
