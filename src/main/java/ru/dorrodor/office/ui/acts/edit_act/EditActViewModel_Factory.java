/*
 * Builds EditActViewModel objects from ten providers. The constructor stores them, and get pulls
 * one value from each in parameter order and passes them to newInstance, which calls the
 * EditActViewModel constructor. create is a static alias for the constructor, and newInstance
 * builds a view model from values already in hand. Nothing is cached between calls, so every get
 * produces a new view model. Whether its dependencies are shared depends on what each Provider
 * returns.
 */
package ru.dorrodor.office.ui.acts.edit_act;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ActRepository;
import ru.dorrodor.office.data.repositories.CategoryRepository;
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository;
import ru.dorrodor.office.data.repositories.ServiceFormRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.draft.DraftActRepository;
import ru.dorrodor.office.data.repositories.draft.DraftQuestionnaireRepository;

public final class EditActViewModel_Factory implements Factory<EditActViewModel> {
  private final Provider<ActRepository> actRepositoryProvider;

  private final Provider<DraftActRepository> draftActRepositoryProvider;

  /**
   * SavedStateHandle is third here but fourth in the act view model factory, so argument lists
   * cannot be copied between the two factories.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QuestionnaireTypeRepository> qreRepositoryProvider;

  private final Provider<DraftQuestionnaireRepository> draftQreRepositoryProvider;

  private final Provider<ServiceFormRepository> serviceFormRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Two providers share the CoroutineDispatcher type, so only position separates them. The IO
   * dispatcher is eighth and the default one tenth in every signature.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public EditActViewModel_Factory(Provider<ActRepository> actRepositoryProvider,
      Provider<DraftActRepository> draftActRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionnaireTypeRepository> qreRepositoryProvider,
      Provider<DraftQuestionnaireRepository> draftQreRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.actRepositoryProvider = actRepositoryProvider;
    this.draftActRepositoryProvider = draftActRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.qreRepositoryProvider = qreRepositoryProvider;
    this.draftQreRepositoryProvider = draftQreRepositoryProvider;
    this.serviceFormRepositoryProvider = serviceFormRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public EditActViewModel get() {
    // Each call invokes all ten providers once. If one throws, construction stops before the view
    // model exists, and nothing fetched earlier in that call is reused.
    return newInstance(actRepositoryProvider.get(), draftActRepositoryProvider.get(), savedStateHandleProvider.get(), qreRepositoryProvider.get(), draftQreRepositoryProvider.get(), serviceFormRepositoryProvider.get(), categoryRepositoryProvider.get(), ioDispatcherProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Uses the same parameter order as the constructor. Callers wiring providers by position must
   * keep the repository and dispatcher slots aligned.
   */
  public static EditActViewModel_Factory create(Provider<ActRepository> actRepositoryProvider,
      Provider<DraftActRepository> draftActRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QuestionnaireTypeRepository> qreRepositoryProvider,
      Provider<DraftQuestionnaireRepository> draftQreRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EditActViewModel_Factory(actRepositoryProvider, draftActRepositoryProvider, savedStateHandleProvider, qreRepositoryProvider, draftQreRepositoryProvider, serviceFormRepositoryProvider, categoryRepositoryProvider, ioDispatcherProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Argument order mirrors the EditActViewModel constructor. Swapping ioDispatcher and
   * defaultDispatcher would compile yet hand each the other's role.
   */
  public static EditActViewModel newInstance(ActRepository actRepository,
      DraftActRepository draftActRepository, SavedStateHandle savedStateHandle,
      QuestionnaireTypeRepository qreRepository, DraftQuestionnaireRepository draftQreRepository,
      ServiceFormRepository serviceFormRepository, CategoryRepository categoryRepository,
      CoroutineDispatcher ioDispatcher, ServiceRepository serviceRepository,
      CoroutineDispatcher defaultDispatcher) {
    return new EditActViewModel(actRepository, draftActRepository, savedStateHandle, qreRepository, draftQreRepository, serviceFormRepository, categoryRepository, ioDispatcher, serviceRepository, defaultDispatcher);
  }
}
