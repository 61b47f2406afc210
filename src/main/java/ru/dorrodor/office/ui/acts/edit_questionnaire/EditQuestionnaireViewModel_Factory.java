/*
 * Builds EditQuestionnaireViewModel instances for Dagger from six providers: question, service and
 * draft-questionnaire repositories, the saved state handle, and two coroutine dispatchers. The
 * providers are captured once, through the constructor or create(). Each get() draws one value
 * from every provider and passes them to newInstance, which invokes the view model constructor.
 * Both dispatchers share one type, so only their positions, first and last, tell them apart. Every
 * parameter list here must therefore track the view model constructor's order.
 */
package ru.dorrodor.office.ui.acts.edit_questionnaire;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.QuestionRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.draft.DraftQuestionnaireRepository;

public final class EditQuestionnaireViewModel_Factory implements Factory<EditQuestionnaireViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<DraftQuestionnaireRepository> draftQuestionnaireRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  /**
   * This is the last parameter throughout. Swapping it with ioDispatcherProvider would still
   * compile and would hand each dispatcher to the other's parameter.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public EditQuestionnaireViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<DraftQuestionnaireRepository> draftQuestionnaireRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.draftQuestionnaireRepositoryProvider = draftQuestionnaireRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Returns a new view model on every call, and every provider is queried again. The scoping of
   * the repositories is decided by their own bindings.
   */
  @Override
  public EditQuestionnaireViewModel get() {
    return newInstance(ioDispatcherProvider.get(), questionRepositoryProvider.get(), draftQuestionnaireRepositoryProvider.get(), savedStateHandleProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static EditQuestionnaireViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<DraftQuestionnaireRepository> draftQuestionnaireRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EditQuestionnaireViewModel_Factory(ioDispatcherProvider, questionRepositoryProvider, draftQuestionnaireRepositoryProvider, savedStateHandleProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies, skipping the providers.
   */
  public static EditQuestionnaireViewModel newInstance(CoroutineDispatcher ioDispatcher,
      QuestionRepository questionRepository,
      DraftQuestionnaireRepository draftQuestionnaireRepository, SavedStateHandle savedStateHandle,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    return new EditQuestionnaireViewModel(ioDispatcher, questionRepository, draftQuestionnaireRepository, savedStateHandle, serviceRepository, defaultDispatcher);
  }
}
