/*
 * Builds a SearchViewModel from nine dependencies: five repositories, an offline-mode store, the
 * saved state handle and two coroutine dispatchers. Each dependency is held as a javax.inject
 * Provider and read only when get runs. create wraps the providers into a factory. get pulls one
 * value from each provider in constructor order and passes them to newInstance, which calls the
 * SearchViewModel constructor directly. The two dispatcher providers have the same type, so their
 * order is the only thing that keeps them apart.
 */
package ru.dorrodor.office.ui.acts.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.CategoryRepository;
import ru.dorrodor.office.data.repositories.PersonRepository;
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository;
import ru.dorrodor.office.data.repositories.ServiceFormRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Despite its name, this provider yields a QuestionnaireTypeRepository, and its value fills the
   * constructor's third slot.
   */
  private final Provider<QuestionnaireTypeRepository> questionnaireRepositoryProvider;

  private final Provider<ServiceFormRepository> serviceFormRepositoryProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * ioDispatcherProvider and defaultDispatcherProvider share the CoroutineDispatcher type and are
   * told apart only by position, seventh and ninth. Exchanging them still compiles but hands the
   * view model the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public SearchViewModel_Factory(Provider<PersonRepository> personRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<QuestionnaireTypeRepository> questionnaireRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.personRepositoryProvider = personRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.serviceFormRepositoryProvider = serviceFormRepositoryProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SearchViewModel get() {
    // Every call reads all nine providers anew, so whether repositories are shared across view
    // models depends on the providers' scopes. Arguments are evaluated left to right, and a
    // provider that throws stops construction before the constructor runs.
    return newInstance(personRepositoryProvider.get(), categoryRepositoryProvider.get(), questionnaireRepositoryProvider.get(), serviceFormRepositoryProvider.get(), offlineModeStoreProvider.get(), savedStateHandleProvider.get(), ioDispatcherProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Only stores the providers, and none of them is read until get is called.
   */
  public static SearchViewModel_Factory create(
      Provider<PersonRepository> personRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<QuestionnaireTypeRepository> questionnaireRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new SearchViewModel_Factory(personRepositoryProvider, categoryRepositoryProvider, questionnaireRepositoryProvider, serviceFormRepositoryProvider, offlineModeStoreProvider, savedStateHandleProvider, ioDispatcherProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without providers. Arguments must
   * keep the constructor's order, with the IO dispatcher seventh and the default dispatcher last.
   */
  public static SearchViewModel newInstance(PersonRepository personRepository,
      CategoryRepository categoryRepository, QuestionnaireTypeRepository questionnaireRepository,
      ServiceFormRepository serviceFormRepository, OfflineModeStore offlineModeStore,
      SavedStateHandle savedStateHandle, CoroutineDispatcher ioDispatcher,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    return new SearchViewModel(personRepository, categoryRepository, questionnaireRepository, serviceFormRepository, offlineModeStore, savedStateHandle, ioDispatcher, serviceRepository, defaultDispatcher);
  }
}
