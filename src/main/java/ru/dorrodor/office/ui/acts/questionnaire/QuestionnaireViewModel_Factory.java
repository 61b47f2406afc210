/*
 * Builds a QuestionnaireViewModel from six dependencies, each held as a javax.inject Provider and
 * read only when get runs. create wraps the providers into a factory. get pulls one value from
 * every provider in constructor order and hands them to newInstance, which calls the constructor
 * directly. Two providers share the CoroutineDispatcher type, so only their position tells them
 * apart: the first is passed as the IO dispatcher and the last as the default one.
 */
package ru.dorrodor.office.ui.acts.questionnaire;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ActRepository;
import ru.dorrodor.office.data.repositories.QuestionRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;

public final class QuestionnaireViewModel_Factory implements Factory<QuestionnaireViewModel> {
  /**
   * This field and defaultDispatcherProvider have the same type, so swapping them in the
   * constructor call would still compile but would give the view model the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<ActRepository> actRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public QuestionnaireViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<ActRepository> actRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.actRepositoryProvider = actRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public QuestionnaireViewModel get() {
    // Each call reads every provider again, so whether repositories are shared or new depends on
    // how those providers are scoped. If any provider throws, the constructor never runs.
    return newInstance(ioDispatcherProvider.get(), questionRepositoryProvider.get(), actRepositoryProvider.get(), savedStateHandleProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  public static QuestionnaireViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<ActRepository> actRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new QuestionnaireViewModel_Factory(ioDispatcherProvider, questionRepositoryProvider, actRepositoryProvider, savedStateHandleProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without providers. The arguments
   * must match the constructor's order exactly.
   */
  public static QuestionnaireViewModel newInstance(CoroutineDispatcher ioDispatcher,
      QuestionRepository questionRepository, ActRepository actRepository,
      SavedStateHandle savedStateHandle, ServiceRepository serviceRepository,
      CoroutineDispatcher defaultDispatcher) {
    return new QuestionnaireViewModel(ioDispatcher, questionRepository, actRepository, savedStateHandle, serviceRepository, defaultDispatcher);
  }
}
