/*
 * Builds OfflineViewModel instances for Dagger from nineteen providers: seventeen repositories,
 * stores and helpers plus two coroutine dispatchers. The constructor or static create() fixes the
 * providers in final fields. get() resolves each one and passes the results to newInstance, which
 * calls the OfflineViewModel constructor with them in the same order. Nothing is cached, so each
 * get() produces a fresh view model whose dependencies are whatever the providers return at that
 * moment. newInstance can also be called directly with ready dependencies, skipping the providers
 * altogether.
 */
package ru.dorrodor.office.ui.offline_mode;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ActRepository;
import ru.dorrodor.office.data.repositories.CategoryRepository;
import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.CoordinateRepository;
import ru.dorrodor.office.data.repositories.FixRepository;
import ru.dorrodor.office.data.repositories.PersonRepository;
import ru.dorrodor.office.data.repositories.QuestionRepository;
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository;
import ru.dorrodor.office.data.repositories.SchedulesRepository;
import ru.dorrodor.office.data.repositories.ServiceFormRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.medical.MedicalDictionaryRepository;
import ru.dorrodor.office.data.repositories.medical.MedicalRepository;
import ru.dorrodor.office.data.repositories.offline.OfflineModeRepository;
import ru.dorrodor.office.data.repositories.offline.OfflineUploadHelper;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.UserStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class OfflineViewModel_Factory implements Factory<OfflineViewModel> {
  // Each dependency is kept as a Provider, not a value, so nothing is resolved until get() runs,
  // and every get() resolves everything again.
  private final Provider<FixRepository> fixRepositoryProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  // The io dispatcher sits fourth in every parameter list and the default dispatcher sits last.
  // Both are CoroutineDispatcher, so swapping the two compiles and silently hands the view model
  // the wrong dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // OfflineModeRepository and OfflineModeStore are distinct types with separate providers; they
  // travel fifth and sixth in every parameter list.
  private final Provider<OfflineModeRepository> offlineModeRepositoryProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<SchedulesRepository> schedulesRepositoryProvider;

  private final Provider<CitizensRepository> citizensRepositoryProvider;

  private final Provider<CoordinateRepository> coordinateRepositoryProvider;

  private final Provider<ActRepository> actRepositoryProvider;

  private final Provider<ServiceFormRepository> serviceFormRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  // Despite its name, this field holds a QuestionnaireTypeRepository provider; its value reaches
  // OfflineViewModel as the questionnaireRepository argument.
  private final Provider<QuestionnaireTypeRepository> questionnaireRepositoryProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<MedicalDictionaryRepository> medicalDictionaryRepositoryProvider;

  private final Provider<MedicalRepository> medicalRepositoryProvider;

  private final Provider<OfflineUploadHelper> offlineUploadHelperProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  // Stores the nineteen providers with no null checks, so a null provider goes unnoticed until
  // get() dereferences it. Because the fields are final, a factory stays tied to one set of
  // providers for its whole life.
  public OfflineViewModel_Factory(Provider<FixRepository> fixRepositoryProvider,
      Provider<UserStore> userStoreProvider, Provider<PersonRepository> personRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<OfflineModeRepository> offlineModeRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<ActRepository> actRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<QuestionnaireTypeRepository> questionnaireRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<MedicalDictionaryRepository> medicalDictionaryRepositoryProvider,
      Provider<MedicalRepository> medicalRepositoryProvider,
      Provider<OfflineUploadHelper> offlineUploadHelperProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // Assignment order here has no effect on behavior, but parameter order does, because create()
    // and get() rely on it to line up with newInstance.
    this.fixRepositoryProvider = fixRepositoryProvider;
    this.userStoreProvider = userStoreProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.offlineModeRepositoryProvider = offlineModeRepositoryProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.schedulesRepositoryProvider = schedulesRepositoryProvider;
    this.citizensRepositoryProvider = citizensRepositoryProvider;
    this.coordinateRepositoryProvider = coordinateRepositoryProvider;
    this.actRepositoryProvider = actRepositoryProvider;
    this.serviceFormRepositoryProvider = serviceFormRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.medicalDictionaryRepositoryProvider = medicalDictionaryRepositoryProvider;
    this.medicalRepositoryProvider = medicalRepositoryProvider;
    this.offlineUploadHelperProvider = offlineUploadHelperProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public OfflineViewModel get() {
    // Calls the nineteen providers left to right in parameter order, once each per view model; if
    // any provider throws, the rest are not called and no view model is built. The cost of each
    // call depends on what each provider does, since no result is kept between calls.
    return newInstance(fixRepositoryProvider.get(), userStoreProvider.get(), personRepositoryProvider.get(), ioDispatcherProvider.get(), offlineModeRepositoryProvider.get(), offlineModeStoreProvider.get(), schedulesRepositoryProvider.get(), citizensRepositoryProvider.get(), coordinateRepositoryProvider.get(), actRepositoryProvider.get(), serviceFormRepositoryProvider.get(), categoryRepositoryProvider.get(), questionnaireRepositoryProvider.get(), questionRepositoryProvider.get(), medicalDictionaryRepositoryProvider.get(), medicalRepositoryProvider.get(), offlineUploadHelperProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  // Static entry point equivalent to the constructor, with the same parameter order; it returns a
  // new factory on every call rather than a shared one.
  public static OfflineViewModel_Factory create(Provider<FixRepository> fixRepositoryProvider,
      Provider<UserStore> userStoreProvider, Provider<PersonRepository> personRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<OfflineModeRepository> offlineModeRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SchedulesRepository> schedulesRepositoryProvider,
      Provider<CitizensRepository> citizensRepositoryProvider,
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<ActRepository> actRepositoryProvider,
      Provider<ServiceFormRepository> serviceFormRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<QuestionnaireTypeRepository> questionnaireRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<MedicalDictionaryRepository> medicalDictionaryRepositoryProvider,
      Provider<MedicalRepository> medicalRepositoryProvider,
      Provider<OfflineUploadHelper> offlineUploadHelperProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // Arguments are forwarded in declaration order; keeping this order identical to the
    // constructor's is what lets each provider land in its matching field.
    return new OfflineViewModel_Factory(fixRepositoryProvider, userStoreProvider, personRepositoryProvider, ioDispatcherProvider, offlineModeRepositoryProvider, offlineModeStoreProvider, schedulesRepositoryProvider, citizensRepositoryProvider, coordinateRepositoryProvider, actRepositoryProvider, serviceFormRepositoryProvider, categoryRepositoryProvider, questionnaireRepositoryProvider, questionRepositoryProvider, medicalDictionaryRepositoryProvider, medicalRepositoryProvider, offlineUploadHelperProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  // Takes the resolved dependencies directly, so callers that already hold them can build a view
  // model without any provider. The order must match the OfflineViewModel constructor, because the
  // values are passed positionally.
  public static OfflineViewModel newInstance(FixRepository fixRepository, UserStore userStore,
      PersonRepository personRepository, CoroutineDispatcher ioDispatcher,
      OfflineModeRepository offlineModeRepository, OfflineModeStore offlineModeStore,
      SchedulesRepository schedulesRepository, CitizensRepository citizensRepository,
      CoordinateRepository coordinateRepository, ActRepository actRepository,
      ServiceFormRepository serviceFormRepository, CategoryRepository categoryRepository,
      QuestionnaireTypeRepository questionnaireRepository,
      QuestionRepository questionRepository,
      MedicalDictionaryRepository medicalDictionaryRepository,
      MedicalRepository medicalRepository, OfflineUploadHelper offlineUploadHelper,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    // A new OfflineViewModel is created on every call, and this method keeps no reference to it.
    return new OfflineViewModel(fixRepository, userStore, personRepository, ioDispatcher, offlineModeRepository, offlineModeStore, schedulesRepository, citizensRepository, coordinateRepository, actRepository, serviceFormRepository, categoryRepository, questionnaireRepository, questionRepository, medicalDictionaryRepository, medicalRepository, offlineUploadHelper, serviceRepository, defaultDispatcher);
  }
}
