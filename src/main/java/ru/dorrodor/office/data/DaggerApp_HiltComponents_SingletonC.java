/*
 * Wires the app's objects into a tree of nested components: a root singleton component built from
 * the application context, and under it activity-retained, service, activity, view-model, view,
 * fragment and view-with-fragment components, each keeping references to its ancestors. Singleton
 * bindings are created lazily on the first get() through an integer-keyed SwitchingProvider and
 * cached by DoubleCheck, so each exists once per root component. Unscoped repositories and DAOs
 * are rebuilt on every request by private helper methods. Every builder needs its one required
 * argument before build(). View models are found by class name in two key maps that must list the
 * same classes.
 */
package ru.dorrodor.office.data;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.dorrodor.appupdater.IUpdater;
import ru.dorrodor.geobase.ILocationService;
import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.AvailableServiceDao;
import ru.dorrodor.office.data.db.CachedTimestampDao;
import ru.dorrodor.office.data.db.CategoryDao;
import ru.dorrodor.office.data.db.CitizenDao;
import ru.dorrodor.office.data.db.ContractDao;
import ru.dorrodor.office.data.db.CoordinateDao;
import ru.dorrodor.office.data.db.FixDao;
import ru.dorrodor.office.data.db.PersonDao;
import ru.dorrodor.office.data.db.PlanDao;
import ru.dorrodor.office.data.db.RegionDao;
import ru.dorrodor.office.data.db.ScheduleDao;
import ru.dorrodor.office.data.db.SearchDao;
import ru.dorrodor.office.data.db.ServiceFormDao;
import ru.dorrodor.office.data.db.WorkActionDao;
import ru.dorrodor.office.data.db.act.ActDao;
import ru.dorrodor.office.data.db.act.QuestionDao;
import ru.dorrodor.office.data.db.act.QuestionnaireTypeDao;
import ru.dorrodor.office.data.db.act_draft.DraftActDao;
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao;
import ru.dorrodor.office.data.db.diary.AssignmentResultDao;
import ru.dorrodor.office.data.db.diary.DiaryDao;
import ru.dorrodor.office.data.db.medical.MedicalDao;
import ru.dorrodor.office.data.db.medical.MedicalDictionaryDao;
import ru.dorrodor.office.data.di.AuthApiFactory;
import ru.dorrodor.office.data.di.DataApiFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideActsFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideAssignmentResultDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideAvailableServiceDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideCachedTimestampDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideCategoriesDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideCitizenFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideContractFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideDatabaseFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideDiaryDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideDraftActDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideDraftQuestionnaireDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideFixDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideLocationDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideMedicalDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideMedicalDictionaryDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvidePersonsFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvidePlanFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideQuestionDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideQuestionnaireTypeDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideRegionsFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideScheduleFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideSearchDaoFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideServiceFormsFactory;
import ru.dorrodor.office.data.di.DatabaseModule_ProvideWorkActionsFactory;
import ru.dorrodor.office.data.di.DispatcherModule_ProvideScopeFactory;
import ru.dorrodor.office.data.di.DispatcherModule_ProvidesDefaultDispatcherFactory;
import ru.dorrodor.office.data.di.DispatcherModule_ProvidesIoDispatcherFactory;
import ru.dorrodor.office.data.di.DispatcherModule_ProvidesMainDispatcherFactory;
import ru.dorrodor.office.data.di.NetworkingModule_ProvideAuthOkHttpClientFactory;
import ru.dorrodor.office.data.di.NetworkingModule_ProvideBaseOkHttpClientFactory;
import ru.dorrodor.office.data.di.NetworkingModule_ProvideDataOkHttpClientFactory;
import ru.dorrodor.office.data.di.NetworkingModule_ProvideMoshiFactory;
import ru.dorrodor.office.data.di.NetworkingModule_ProvideRegionRetrofitFactory;
import ru.dorrodor.office.data.di.NetworkingModule_ProvidesRegionApiFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideAppInfoFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideAuthDataStoreFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideConnectivityManagerFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideContentResolverFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideLocationClientFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideLocationManagerFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideLocationServiceFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideNotificationManagerFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideOfflineModeDataStoreFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvidePackageManagerFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideParametersDataStoreFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvidePowerManagerFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideSettingsDataStoreFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideSharedLoginFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideUpdaterFactory;
import ru.dorrodor.office.data.di.ServiceModule_ProvideUserDataStoreFactory;
import ru.dorrodor.office.data.network.TokenAuthenticator;
import ru.dorrodor.office.data.network.UriFactory;
import ru.dorrodor.office.data.network.api.RegionApi;
import ru.dorrodor.office.data.repositories.ActRepository;
import ru.dorrodor.office.data.repositories.AuthRepository;
import ru.dorrodor.office.data.repositories.AvailableServiceRepository;
import ru.dorrodor.office.data.repositories.CategoryRepository;
import ru.dorrodor.office.data.repositories.CitizensRepository;
import ru.dorrodor.office.data.repositories.CoordinateRepository;
import ru.dorrodor.office.data.repositories.DiaryRepository;
import ru.dorrodor.office.data.repositories.FixRepository;
import ru.dorrodor.office.data.repositories.MapKitRepository;
import ru.dorrodor.office.data.repositories.OrganizationServiceRepository;
import ru.dorrodor.office.data.repositories.ParametersRepository;
import ru.dorrodor.office.data.repositories.PersonRepository;
import ru.dorrodor.office.data.repositories.PreferenceRepository;
import ru.dorrodor.office.data.repositories.QuestionRepository;
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository;
import ru.dorrodor.office.data.repositories.RegionRepository;
import ru.dorrodor.office.data.repositories.SchedulesRepository;
import ru.dorrodor.office.data.repositories.ServiceFormRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.SupportRepository;
import ru.dorrodor.office.data.repositories.TimestampRepository;
import ru.dorrodor.office.data.repositories.WorkActionRepository;
import ru.dorrodor.office.data.repositories.draft.DraftActRepository;
import ru.dorrodor.office.data.repositories.draft.DraftQuestionnaireRepository;
import ru.dorrodor.office.data.repositories.medical.MedicalDictionaryRepository;
import ru.dorrodor.office.data.repositories.medical.MedicalRepository;
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository;
import ru.dorrodor.office.data.repositories.offline.OfflineModeRepository;
import ru.dorrodor.office.data.repositories.offline.OfflineUploadHelper;
import ru.dorrodor.office.data.repositories.stories.AuthStore;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.ParametersStore;
import ru.dorrodor.office.data.repositories.stories.SettingsStore;
import ru.dorrodor.office.data.repositories.stories.UserStore;
import ru.dorrodor.office.data.utils.ClearHelper;
import ru.dorrodor.office.domain.models.Auth;
import ru.dorrodor.office.domain.models.BuildAppInfo;
import ru.dorrodor.office.domain.models.OfflineMode;
import ru.dorrodor.office.domain.models.Parameters;
import ru.dorrodor.office.domain.models.User;
import ru.dorrodor.office.ui.acts.act.ActFragment;
import ru.dorrodor.office.ui.acts.act.ActViewModel;
import ru.dorrodor.office.ui.acts.act.ActViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.edit_act.EditActFragment;
import ru.dorrodor.office.ui.acts.edit_act.EditActFragment_MembersInjector;
import ru.dorrodor.office.ui.acts.edit_act.EditActViewModel;
import ru.dorrodor.office.ui.acts.edit_act.EditActViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogFragment;
import ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogViewModel;
import ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireFragment;
import ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireViewModel;
import ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.person.PersonFragment;
import ru.dorrodor.office.ui.acts.person.PersonViewModel;
import ru.dorrodor.office.ui.acts.person.PersonViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireFragment;
import ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireViewModel;
import ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.search.SearchFragment;
import ru.dorrodor.office.ui.acts.search.SearchViewModel;
import ru.dorrodor.office.ui.acts.search.SearchViewModel_HiltModules;
import ru.dorrodor.office.ui.base.geo.GeoHelper;
import ru.dorrodor.office.ui.citizens.CitizensFragment;
import ru.dorrodor.office.ui.citizens.CitizensViewModel;
import ru.dorrodor.office.ui.citizens.CitizensViewModel_HiltModules;
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogFragment;
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel;
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel_HiltModules;
import ru.dorrodor.office.ui.edit_schedule.EditScheduleFragment;
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel;
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel_HiltModules;
import ru.dorrodor.office.ui.fix.FixScheduleFragment;
import ru.dorrodor.office.ui.fix.FixScheduleFragment_MembersInjector;
import ru.dorrodor.office.ui.fix.FixScheduleViewModel;
import ru.dorrodor.office.ui.fix.FixScheduleViewModel_HiltModules;
import ru.dorrodor.office.ui.fix.dialog.EditAssignment;
import ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel;
import ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel_HiltModules;
import ru.dorrodor.office.ui.login.LoginFragment;
import ru.dorrodor.office.ui.login.LoginViewModel;
import ru.dorrodor.office.ui.login.LoginViewModel_HiltModules;
import ru.dorrodor.office.ui.logout.LogoutDialogFragment;
import ru.dorrodor.office.ui.logout.LogoutViewModel;
import ru.dorrodor.office.ui.logout.LogoutViewModel_HiltModules;
import ru.dorrodor.office.ui.main.GeoTrackingService;
import ru.dorrodor.office.ui.main.GeoTrackingService_MembersInjector;
import ru.dorrodor.office.ui.main.MainActivity;
import ru.dorrodor.office.ui.main.MainActivity_MembersInjector;
import ru.dorrodor.office.ui.main.MainViewModel;
import ru.dorrodor.office.ui.main.MainViewModel_HiltModules;
import ru.dorrodor.office.ui.map.MapAddressFragment;
import ru.dorrodor.office.ui.medical.card.MedicalCardFragment;
import ru.dorrodor.office.ui.medical.card.MedicalCardViewModel;
import ru.dorrodor.office.ui.medical.card.MedicalCardViewModel_HiltModules;
import ru.dorrodor.office.ui.medical.citizens.MedicalCitizensFragment;
import ru.dorrodor.office.ui.medical.citizens.MedicalCitizensViewModel;
import ru.dorrodor.office.ui.medical.citizens.MedicalCitizensViewModel_HiltModules;
import ru.dorrodor.office.ui.offline_mode.OfflineFragment;
import ru.dorrodor.office.ui.offline_mode.OfflineViewModel;
import ru.dorrodor.office.ui.offline_mode.OfflineViewModel_HiltModules;
import ru.dorrodor.office.ui.region.RegionFragment;
import ru.dorrodor.office.ui.region.RegionViewModel;
import ru.dorrodor.office.ui.region.RegionViewModel_HiltModules;
import ru.dorrodor.office.ui.schedule.SchedulesFragment;
import ru.dorrodor.office.ui.schedule.SchedulesViewModel;
import ru.dorrodor.office.ui.schedule.SchedulesViewModel_HiltModules;
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogFragment;
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogViewModel;
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogViewModel_HiltModules;
import ru.dorrodor.office.ui.setting.SettingViewModel;
import ru.dorrodor.office.ui.setting.SettingViewModel_HiltModules;
import ru.dorrodor.office.ui.setting.Settings;
import ru.dorrodor.office.ui.setting.SettingsFragment;
import ru.dorrodor.office.ui.start.StartFragment;
import ru.dorrodor.office.ui.start.StartViewModel;
import ru.dorrodor.office.ui.start.StartViewModel_HiltModules;

/**
 * Holds no state and cannot be instantiated, so the static builder() is the only way to obtain the
 * root SingletonC; every other component here is reached from that root through the child builders
 * it hands out.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new Builder. Two separate builds give two independent graphs with separate
   * singletons, because the cached instances live in each SingletonCImpl and not in anything
   * static.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root component needs. Nothing resets it after build(), so
   * calling build() twice yields two distinct components that share the same
   * ApplicationContextModule object but none of their singletons.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() refuses to proceed while it
     * is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on a null argument, so the error appears at
     * the call site instead of later in build(). A second call replaces the earlier module.
     * Returns this builder so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
     * the setter was never called. Creating SingletonCImpl only installs providers; no bound
     * object, not even the database, is built until something first asks for it.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root component. It keeps one Provider field per singleton binding, all filled by initialize()
   * inside the constructor, and private helper methods that return unscoped DAOs, a
   * TimestampRepository and the region API fresh on each call. Child builders receive this
   * instance so that every descendant component reads the same cached singletons.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Source of the application Context: every case below that needs a Context reads it from this
     * module through ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to each SwitchingProvider and to child builders, so all of them
     * resolve dependencies against this exact component.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<PackageManager> providePackageManagerProvider;

    private Provider<BuildAppInfo> provideAppInfoProvider;

    /**
     * One SharedPreferences instance is shared by PreferenceRepository (id 2), AuthApiFactory (id
     * 13), DataApiFactory (id 16) and ClearHelper (id 36), so a value written through one of them
     * is visible to the others.
     */
    private Provider<SharedPreferences> provideSharedLoginProvider;

    private Provider<PreferenceRepository> preferenceRepositoryProvider;

    /**
     * One Moshi instance backs the Auth, User, OfflineMode and Parameters DataStores (ids 5, 8,
     * 20, 33) and both API factories (ids 13, 16); the Settings DataStore at id 28 is built
     * without it.
     */
    private Provider<Moshi> provideMoshiProvider;

    /**
     * The raw DataStore<Auth> is held both by AuthStore (id 4) and by ClearHelper (id 36). Since
     * both come from this one cached provider, they operate on the same DataStore object.
     */
    private Provider<DataStore<Auth>> provideAuthDataStoreProvider;

    private Provider<AuthStore> authStoreProvider;

    private Provider<DataStore<User>> provideUserDataStoreProvider;

    private Provider<UserStore> userStoreProvider;

    /**
     * Three OkHttpClient singletons share one type and are told apart only by field and switch id:
     * base client is id 10, auth client id 14, data client id 9. Swapping these fields or ids
     * would silently hand a caller the wrong client.
     */
    private Provider<OkHttpClient> provideBaseOkHttpClientProvider;

    private Provider<OkHttpClient> provideAuthOkHttpClientProvider;

    private Provider<AuthApiFactory> authApiFactoryProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    private Provider<OkHttpClient> provideDataOkHttpClientProvider;

    private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<DataApiFactory> dataApiFactoryProvider;

    private Provider<UriFactory> uriFactoryProvider;

    /**
     * Single AppDatabase for the component; every DAO helper and every repository that takes the
     * database reads it through this provider, so all of them share one database object.
     */
    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<DataStore<OfflineMode>> provideOfflineModeDataStoreProvider;

    /**
     * One OfflineModeStore is shared by TimestampRepository, most repositories and many view
     * models, so a change made through one holder is seen through the same object by all others.
     */
    private Provider<OfflineModeStore> offlineModeStoreProvider;

    private Provider<AppMetricsRepository> appMetricsRepositoryProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<PowerManager> providePowerManagerProvider;

    /**
     * ServiceRepository is passed to every view model except LogoutViewModel and StartViewModel,
     * and to GeoHelper; being a singleton, all of them share one instance built from four system
     * services.
     */
    private Provider<ServiceRepository> serviceRepositoryProvider;

    private Provider<DataStore<Settings>> provideSettingsDataStoreProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<CitizensRepository> citizensRepositoryProvider;

    private Provider<MapKitRepository> mapKitRepositoryProvider;

    private Provider<DiaryRepository> diaryRepositoryProvider;

    private Provider<SchedulesRepository> schedulesRepositoryProvider;

    private Provider<DataStore<Parameters>> provideParametersDataStoreProvider;

    private Provider<ParametersStore> parametersStoreProvider;

    /**
     * The ILocationService singleton reaches CoordinateRepository (id 38), FixScheduleViewModel
     * and GeoTrackingService, so all three share one location service object.
     */
    private Provider<ILocationService> provideLocationServiceProvider;

    private Provider<OfflineModeRepository> offlineModeRepositoryProvider;

    private Provider<ClearHelper> clearHelperProvider;

    private Provider<IUpdater> provideUpdaterProvider;

    private Provider<CoordinateRepository> coordinateRepositoryProvider;

    private Provider<FusedLocationProviderClient> provideLocationClientProvider;

    private Provider<SupportRepository> supportRepositoryProvider;

    /**
     * Only GeoTrackingService consumes this NotificationManager; it is cached like the other
     * system services here.
     */
    private Provider<NotificationManager> provideNotificationManagerProvider;

    /**
     * The module field is assigned before initialize() runs. No provider's get() is called during
     * construction, so no case can read applicationContextModule before it is set.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Each DAO helper asks the shared database for a DAO on every call and caches nothing here, so
     * two calls may yield distinct objects. The first call anywhere also forces the database to be
     * built. actDao feeds ActRepository, DraftActRepository and OfflineModeRepository.
     */
    private ActDao actDao() {
      return DatabaseModule_ProvideActsFactory.provideActs(provideDatabaseProvider.get());
    }

    /**
     * Used by ActRepository, DraftActRepository and DraftQuestionnaireRepository; each of them
     * gets its own call and therefore its own returned DAO reference.
     */
    private DraftActDao draftActDao() {
      return DatabaseModule_ProvideDraftActDaoFactory.provideDraftActDao(provideDatabaseProvider.get());
    }

    /**
     * Only ServiceFormRepository uses this DAO, and that repository is itself rebuilt on every
     * view-model request.
     */
    private ServiceFormDao serviceFormDao() {
      return DatabaseModule_ProvideServiceFormsFactory.provideServiceForms(provideDatabaseProvider.get());
    }

    /**
     * Only CategoryRepository uses this DAO; like the others it is fetched anew whenever a
     * CategoryRepository is created.
     */
    private CategoryDao categoryDao() {
      return DatabaseModule_ProvideCategoriesDaoFactory.provideCategoriesDao(provideDatabaseProvider.get());
    }

    /**
     * Shared in kind, not instance, by DraftActRepository and DraftQuestionnaireRepository: each
     * construction calls this helper separately.
     */
    private DraftQuestionnaireDao draftQuestionnaireDao() {
      return DatabaseModule_ProvideDraftQuestionnaireDaoFactory.provideDraftQuestionnaireDao(provideDatabaseProvider.get());
    }

    /**
     * Read by CitizensRepository (once, when that singleton is first built) and by
     * MedicalRepository (on each view-model request).
     */
    private CitizenDao citizenDao() {
      return DatabaseModule_ProvideCitizenFactory.provideCitizen(provideDatabaseProvider.get());
    }

    /**
     * Only CitizensRepository uses this DAO; since that repository is cached, it holds the one DAO
     * reference it received at creation for the component's whole life.
     */
    private ContractDao contractDao() {
      return DatabaseModule_ProvideContractFactory.provideContract(provideDatabaseProvider.get());
    }

    /**
     * Unscoped: each call builds a new TimestampRepository around a fresh CachedTimestampDao and
     * the singleton OfflineModeStore. ViewModelCImpl has an identical helper of its own, so any
     * state kept in a TimestampRepository's fields is not shared between the repositories that
     * hold one.
     */
    private TimestampRepository timestampRepository() {
      return new TimestampRepository(cachedTimestampDao(), offlineModeStoreProvider.get());
    }

    /**
     * Only AvailableServiceRepository uses this DAO; it is built again for each such repository.
     */
    private AvailableServiceDao availableServiceDao() {
      return DatabaseModule_ProvideAvailableServiceDaoFactory.provideAvailableServiceDao(provideDatabaseProvider.get());
    }

    /**
     * Only QuestionnaireTypeRepository uses this DAO, which is fetched when that repository is
     * created.
     */
    private QuestionnaireTypeDao questionnaireTypeDao() {
      return DatabaseModule_ProvideQuestionnaireTypeDaoFactory.provideQuestionnaireTypeDao(provideDatabaseProvider.get());
    }

    /**
     * Used by DiaryRepository and OfflineModeRepository when those singletons are built, and by
     * FixRepository on every view-model request that needs one.
     */
    private AssignmentResultDao assignmentResultDao() {
      return DatabaseModule_ProvideAssignmentResultDaoFactory.provideAssignmentResultDao(provideDatabaseProvider.get());
    }

    /**
     * Used by the same three consumers as assignmentResultDao: DiaryRepository,
     * OfflineModeRepository and FixRepository.
     */
    private FixDao fixDao() {
      return DatabaseModule_ProvideFixDaoFactory.provideFixDao(provideDatabaseProvider.get());
    }

    /**
     * Feeds both DiaryRepository and SchedulesRepository; each receives its own call's result at
     * the moment it is first built.
     */
    private PlanDao planDao() {
      return DatabaseModule_ProvidePlanFactory.providePlan(provideDatabaseProvider.get());
    }

    /**
     * Only QuestionRepository uses this DAO; it is fetched whenever a QuestionRepository is built.
     */
    private QuestionDao questionDao() {
      return DatabaseModule_ProvideQuestionDaoFactory.provideQuestionDao(provideDatabaseProvider.get());
    }

    /**
     * Only SchedulesRepository uses this DAO, so it is called once, when that singleton is first
     * created.
     */
    private ScheduleDao scheduleDao() {
      return DatabaseModule_ProvideScheduleFactory.provideSchedule(provideDatabaseProvider.get());
    }

    /**
     * Despite the name this goes only to SchedulesRepository; DiaryRepository is built without it.
     */
    private DiaryDao diaryDao() {
      return DatabaseModule_ProvideDiaryDaoFactory.provideDiaryDao(provideDatabaseProvider.get());
    }

    /**
     * Only WorkActionRepository, which is rebuilt per view-model request, uses this DAO.
     */
    private WorkActionDao workActionDao() {
      return DatabaseModule_ProvideWorkActionsFactory.provideWorkActions(provideDatabaseProvider.get());
    }

    /**
     * Shared in kind by OfflineModeRepository and CoordinateRepository; each singleton keeps the
     * result of its own call.
     */
    private CoordinateDao coordinateDao() {
      return DatabaseModule_ProvideLocationDaoFactory.provideLocationDao(provideDatabaseProvider.get());
    }

    /**
     * Used by OfflineModeRepository (cached) and MedicalRepository (rebuilt per request).
     */
    private MedicalDao medicalDao() {
      return DatabaseModule_ProvideMedicalDaoFactory.provideMedicalDao(provideDatabaseProvider.get());
    }

    /**
     * Used by ClearHelper when it is built and by every new RegionRepository.
     */
    private RegionDao regionDao() {
      return DatabaseModule_ProvideRegionsFactory.provideRegions(provideDatabaseProvider.get());
    }

    /**
     * Only MedicalDictionaryRepository uses this DAO.
     */
    private MedicalDictionaryDao medicalDictionaryDao() {
      return DatabaseModule_ProvideMedicalDictionaryDaoFactory.provideMedicalDictionaryDao(provideDatabaseProvider.get());
    }

    /**
     * Only PersonRepository uses this DAO, alongside the search DAO below.
     */
    private PersonDao personDao() {
      return DatabaseModule_ProvidePersonsFactory.providePersons(provideDatabaseProvider.get());
    }

    /**
     * Feeds both timestampRepository helpers, OfflineModeRepository and ClearHelper, so it is
     * among the most frequently requested DAOs here.
     */
    private CachedTimestampDao cachedTimestampDao() {
      return DatabaseModule_ProvideCachedTimestampDaoFactory.provideCachedTimestampDao(provideDatabaseProvider.get());
    }

    /**
     * Only PersonRepository uses this DAO.
     */
    private SearchDao searchDao() {
      return DatabaseModule_ProvideSearchDaoFactory.provideSearchDao(provideDatabaseProvider.get());
    }

    /**
     * Built on the auth client (id 14) rather than the data client (id 9), so creating it never
     * touches the TokenAuthenticator chain. Nothing caches the result, so each call builds a new
     * Retrofit.
     */
    private Retrofit regionRetrofitRetrofit() {
      return NetworkingModule_ProvideRegionRetrofitFactory.provideRegionRetrofit(provideAuthOkHttpClientProvider.get());
    }

    /**
     * Each call builds a new Retrofit and a new RegionApi from it; the only consumer is
     * RegionRepository, which is itself rebuilt on each view-model request.
     */
    private RegionApi regionApi() {
      return NetworkingModule_ProvidesRegionApiFactory.providesRegionApi(regionRetrofitRetrofit());
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck, so the first get() runs the factory and every
     * later call, from any thread, returns that same instance. Assignment order need not follow
     * dependency order because nothing is built yet; ids only pick a switch case, for example app
     * info has id 0 but is assigned second. A new singleton needs a field, a line here and a case
     * with an unused id.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // PackageManager (id 1) is assigned before app info (id 0), but either order would work
      // because case 0 reads providePackageManagerProvider only when app info is first requested.
      this.providePackageManagerProvider = DoubleCheck.provider(new SwitchingProvider<PackageManager>(singletonCImpl, 1));
      this.provideAppInfoProvider = DoubleCheck.provider(new SwitchingProvider<BuildAppInfo>(singletonCImpl, 0));
      this.provideSharedLoginProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 3));
      this.preferenceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceRepository>(singletonCImpl, 2));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 6));
      this.provideAuthDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Auth>>(singletonCImpl, 5));
      this.authStoreProvider = DoubleCheck.provider(new SwitchingProvider<AuthStore>(singletonCImpl, 4));
      this.provideUserDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<User>>(singletonCImpl, 8));
      this.userStoreProvider = DoubleCheck.provider(new SwitchingProvider<UserStore>(singletonCImpl, 7));
      this.provideBaseOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 10));
      // The auth client (id 14) is a separate singleton from the data client (id 9); the two share
      // only the base client from id 10, which DoubleCheck builds once.
      this.provideAuthOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 14));
      this.authApiFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthApiFactory>(singletonCImpl, 13));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 12));
      // tokenAuthenticatorProvider must exist before the data client's provider is first read,
      // since case 9 calls its get(); both are assigned before the constructor returns, which is
      // enough.
      this.tokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<TokenAuthenticator>(singletonCImpl, 11));
      this.provideDataOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 9));
      this.provideContentResolverProvider = DoubleCheck.provider(new SwitchingProvider<ContentResolver>(singletonCImpl, 15));
      this.dataApiFactoryProvider = DoubleCheck.provider(new SwitchingProvider<DataApiFactory>(singletonCImpl, 16));
      this.uriFactoryProvider = DoubleCheck.provider(new SwitchingProvider<UriFactory>(singletonCImpl, 17));
      // The database provider is shared by all DAO helpers; the first DAO request from any
      // repository triggers the single build.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 18));
      this.provideOfflineModeDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<OfflineMode>>(singletonCImpl, 20));
      this.offlineModeStoreProvider = DoubleCheck.provider(new SwitchingProvider<OfflineModeStore>(singletonCImpl, 19));
      this.appMetricsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppMetricsRepository>(singletonCImpl, 21));
      this.provideLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationManager>(singletonCImpl, 23));
      this.provideConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(singletonCImpl, 24));
      this.providePowerManagerProvider = DoubleCheck.provider(new SwitchingProvider<PowerManager>(singletonCImpl, 25));
      this.serviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ServiceRepository>(singletonCImpl, 22));
      this.provideSettingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Settings>>(singletonCImpl, 28));
      this.settingsStoreProvider = DoubleCheck.provider(new SwitchingProvider<SettingsStore>(singletonCImpl, 27));
      this.citizensRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CitizensRepository>(singletonCImpl, 26));
      this.mapKitRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MapKitRepository>(singletonCImpl, 29));
      this.diaryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DiaryRepository>(singletonCImpl, 30));
      this.schedulesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SchedulesRepository>(singletonCImpl, 31));
      this.provideParametersDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Parameters>>(singletonCImpl, 33));
      this.parametersStoreProvider = DoubleCheck.provider(new SwitchingProvider<ParametersStore>(singletonCImpl, 32));
      this.provideLocationServiceProvider = DoubleCheck.provider(new SwitchingProvider<ILocationService>(singletonCImpl, 34));
      this.offlineModeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OfflineModeRepository>(singletonCImpl, 35));
      this.clearHelperProvider = DoubleCheck.provider(new SwitchingProvider<ClearHelper>(singletonCImpl, 36));
      this.provideUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<IUpdater>(singletonCImpl, 37));
      this.coordinateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CoordinateRepository>(singletonCImpl, 38));
      this.provideLocationClientProvider = DoubleCheck.provider(new SwitchingProvider<FusedLocationProviderClient>(singletonCImpl, 40));
      this.supportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SupportRepository>(singletonCImpl, 39));
      // Forty-two providers in total, ids 0 through 41; a case outside that range is never
      // reachable from these assignments.
      this.provideNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManager>(singletonCImpl, 41));
    }

    /**
     * Returns an empty set, which leaves Hilt's default behaviour for fragment contexts in place;
     * adding a true value here would change how fragment contexts are handled.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder; every built ActivityRetainedCImpl gets its own lifecycle
     * provider while sharing this component's singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new builder; each service injection therefore runs against a fresh
     * ServiceCImpl that still reads the singletons held here.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Entry point for injecting the App object; the work is in injectApp2, which returns the
     * instance only so the helper can be chained.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * The first get() calls here force app info, PreferenceRepository, AuthStore and UserStore
     * into existence, and the data client drags in the base client, TokenAuthenticator,
     * AuthRepository, AuthApiFactory and the auth client. After App is injected, those objects are
     * already cached for everyone else.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectBuildAppInfo(instance, provideAppInfoProvider.get());
      App_MembersInjector.injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
      App_MembersInjector.injectAuthStore(instance, authStoreProvider.get());
      App_MembersInjector.injectUserStore(instance, userStoreProvider.get());
      // provideScope() is called directly here and for MapKitRepository, CoordinateRepository,
      // SupportRepository and GeoTrackingService; no provider in this component caches its result,
      // so whether they share a scope depends entirely on that factory method.
      App_MembersInjector.injectScope(instance, DispatcherModule_ProvideScopeFactory.provideScope());
      App_MembersInjector.injectClient(instance, provideDataOkHttpClientProvider.get());
      return instance;
    }

    /**
     * One class serves every singleton binding: the id selects the factory call, and the unchecked
     * cast to T holds only because initialize() pairs each id with the matching type. A wrong
     * pairing would surface as a ClassCastException in the caller, not inside get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Valid values are 0 to 41; anything else reaches the default branch and throws
       * AssertionError carrying the id.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * get() caches nothing itself; the DoubleCheck wrapper makes each case run at most once per
       * component. Dependencies are fetched through the other cached providers, so one request may
       * build a chain, e.g. id 9 first builds ids 10, 4, 11 and 0.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ru.dorrodor.office.domain.models.BuildAppInfo 
          // App info needs the Context and the cached PackageManager (id 1), so requesting it also
          // creates the PackageManager singleton.
          return (T) ServiceModule_ProvideAppInfoFactory.provideAppInfo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePackageManagerProvider.get());

          case 1: // android.content.pm.PackageManager 
          return (T) ServiceModule_ProvidePackageManagerFactory.providePackageManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // ru.dorrodor.office.data.repositories.PreferenceRepository 
          return (T) new PreferenceRepository(singletonCImpl.provideSharedLoginProvider.get());

          case 3: // android.content.SharedPreferences 
          return (T) ServiceModule_ProvideSharedLoginFactory.provideSharedLogin(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // ru.dorrodor.office.data.repositories.stories.AuthStore 
          // AuthStore wraps the cached DataStore<Auth> from id 5, which in turn needs Context and
          // Moshi (id 6).
          return (T) new AuthStore(singletonCImpl.provideAuthDataStoreProvider.get());

          case 5: // androidx.datastore.core.DataStore<ru.dorrodor.office.domain.models.Auth> 
          return (T) ServiceModule_ProvideAuthDataStoreFactory.provideAuthDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiProvider.get());

          case 6: // com.squareup.moshi.Moshi 
          return (T) NetworkingModule_ProvideMoshiFactory.provideMoshi();

          case 7: // ru.dorrodor.office.data.repositories.stories.UserStore 
          // UserStore wraps the cached DataStore<User> from id 8; AuthRepository,
          // AppMetricsRepository and several view models all share this one UserStore.
          return (T) new UserStore(singletonCImpl.provideUserDataStoreProvider.get());

          case 8: // androidx.datastore.core.DataStore<ru.dorrodor.office.domain.models.User> 
          return (T) ServiceModule_ProvideUserDataStoreFactory.provideUserDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiProvider.get());

          case 9: // okhttp3.OkHttpClient 
          // Data client assembly: base client (10), AuthStore (4), TokenAuthenticator (11) and app
          // info (0). Building 11 walks 11 → 12 → 13 → 14 → 10, and because 10 is cached the base
          // client is created once and reused by both clients.
          return (T) NetworkingModule_ProvideDataOkHttpClientFactory.provideDataOkHttpClient(singletonCImpl.provideBaseOkHttpClientProvider.get(), singletonCImpl.authStoreProvider.get(), singletonCImpl.tokenAuthenticatorProvider.get(), singletonCImpl.provideAppInfoProvider.get());

          case 10: // okhttp3.OkHttpClient 
          // The base client has no dependencies and is the root shared by the auth and data
          // clients.
          return (T) NetworkingModule_ProvideBaseOkHttpClientFactory.provideBaseOkHttpClient();

          case 11: // ru.dorrodor.office.data.network.TokenAuthenticator 
          // The authenticator takes AuthRepository, AuthStore and a main dispatcher obtained by
          // calling providesMainDispatcher() directly, with no caching in this component.
          return (T) new TokenAuthenticator(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.authStoreProvider.get(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher());

          case 12: // ru.dorrodor.office.data.repositories.AuthRepository 
          // AuthRepository depends on AuthApiFactory (13), AuthStore (4) and UserStore (7); none
          // of these lead back to the data client, so this graph has no cycle through id 9.
          return (T) new AuthRepository(singletonCImpl.authApiFactoryProvider.get(), singletonCImpl.authStoreProvider.get(), singletonCImpl.userStoreProvider.get());

          case 13: // ru.dorrodor.office.data.di.AuthApiFactory 
          // AuthApiFactory uses the auth client (14), the shared SharedPreferences (3) and Moshi
          // (6), all singletons.
          return (T) new AuthApiFactory(singletonCImpl.provideAuthOkHttpClientProvider.get(), singletonCImpl.provideSharedLoginProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 14: // okhttp3.OkHttpClient 
          // The auth client is built from the base client and app info only; it takes no
          // authenticator and no AuthStore, unlike the data client at id 9.
          return (T) NetworkingModule_ProvideAuthOkHttpClientFactory.provideAuthOkHttpClient(singletonCImpl.provideBaseOkHttpClientProvider.get(), singletonCImpl.provideAppInfoProvider.get());

          case 15: // android.content.ContentResolver 
          return (T) ServiceModule_ProvideContentResolverFactory.provideContentResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // ru.dorrodor.office.data.di.DataApiFactory 
          // DataApiFactory uses the data client (9), so the first request for any repository that
          // talks to the data API builds the whole authenticated client chain.
          return (T) new DataApiFactory(singletonCImpl.provideDataOkHttpClientProvider.get(), singletonCImpl.provideSharedLoginProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 17: // ru.dorrodor.office.data.network.UriFactory 
          // UriFactory wraps the DataApiFactory singleton, so it shares the data client with every
          // repository.
          return (T) new UriFactory(singletonCImpl.dataApiFactoryProvider.get());

          case 18: // ru.dorrodor.office.data.db.AppDatabase 
          // The database is built from Context alone; this case runs once, on the first DAO
          // request anywhere in the app.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // ru.dorrodor.office.data.repositories.stories.OfflineModeStore 
          return (T) new OfflineModeStore(singletonCImpl.provideOfflineModeDataStoreProvider.get());

          case 20: // androidx.datastore.core.DataStore<ru.dorrodor.office.domain.models.OfflineMode> 
          return (T) ServiceModule_ProvideOfflineModeDataStoreFactory.provideOfflineModeDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiProvider.get());

          case 21: // ru.dorrodor.office.data.repositories.metric.AppMetricsRepository 
          // AppMetricsRepository takes PreferenceRepository, AuthStore and UserStore, all
          // singletons; ActRepository and FixRepository receive this same instance.
          return (T) new AppMetricsRepository(singletonCImpl.preferenceRepositoryProvider.get(), singletonCImpl.authStoreProvider.get(), singletonCImpl.userStoreProvider.get());

          case 22: // ru.dorrodor.office.data.repositories.ServiceRepository 
          // ServiceRepository is built from four system-service singletons: LocationManager (23),
          // ConnectivityManager (24), PowerManager (25) and ContentResolver (15).
          return (T) new ServiceRepository(singletonCImpl.provideLocationManagerProvider.get(), singletonCImpl.provideConnectivityManagerProvider.get(), singletonCImpl.providePowerManagerProvider.get(), singletonCImpl.provideContentResolverProvider.get());

          case 23: // android.location.LocationManager 
          return (T) ServiceModule_ProvideLocationManagerFactory.provideLocationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // android.net.ConnectivityManager 
          return (T) ServiceModule_ProvideConnectivityManagerFactory.provideConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // android.os.PowerManager 
          return (T) ServiceModule_ProvidePowerManagerFactory.providePowerManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // ru.dorrodor.office.data.repositories.CitizensRepository 
          // CitizensRepository receives a citizen DAO, contract DAO and TimestampRepository from
          // the helpers at the moment it is built; being cached, it keeps those exact objects for
          // the component's lifetime.
          return (T) new CitizensRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.settingsStoreProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.citizenDao(), singletonCImpl.contractDao(), singletonCImpl.timestampRepository());

          case 27: // ru.dorrodor.office.data.repositories.stories.SettingsStore 
          return (T) new SettingsStore(singletonCImpl.provideSettingsDataStoreProvider.get());

          case 28: // androidx.datastore.core.DataStore<ru.dorrodor.office.ui.setting.Settings> 
          // The Settings DataStore is the only DataStore here built from Context alone, without
          // Moshi.
          return (T) ServiceModule_ProvideSettingsDataStoreFactory.provideSettingsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // ru.dorrodor.office.data.repositories.MapKitRepository 
          // MapKitRepository needs CitizensRepository (26), so requesting it first builds the
          // citizens singleton; both dispatchers and the scope are obtained by direct factory
          // calls.
          return (T) new MapKitRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.citizensRepositoryProvider.get(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.offlineModeStoreProvider.get(), DispatcherModule_ProvideScopeFactory.provideScope(), singletonCImpl.provideAppInfoProvider.get());

          case 30: // ru.dorrodor.office.data.repositories.DiaryRepository 
          // DiaryRepository takes the IO dispatcher, UserStore, OfflineModeStore, three DAOs and
          // the database; it is shared by EditAssignmentViewModel, FixScheduleViewModel and
          // OfflineUploadHelper.
          return (T) new DiaryRepository(singletonCImpl.dataApiFactoryProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.userStoreProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.assignmentResultDao(), singletonCImpl.fixDao(), singletonCImpl.planDao(), singletonCImpl.provideDatabaseProvider.get());

          case 31: // ru.dorrodor.office.data.repositories.SchedulesRepository 
          // SchedulesRepository keeps the schedule, diary and plan DAOs and one
          // TimestampRepository received at its single build; FixRepository instances also receive
          // this same SchedulesRepository.
          return (T) new SchedulesRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.scheduleDao(), singletonCImpl.diaryDao(), singletonCImpl.planDao(), singletonCImpl.timestampRepository());

          case 32: // ru.dorrodor.office.data.repositories.stories.ParametersStore 
          // ParametersStore wraps the DataStore<Parameters> from id 33, the same DataStore object
          // ClearHelper receives.
          return (T) new ParametersStore(singletonCImpl.provideParametersDataStoreProvider.get());

          case 33: // androidx.datastore.core.DataStore<ru.dorrodor.office.domain.models.Parameters> 
          return (T) ServiceModule_ProvideParametersDataStoreFactory.provideParametersDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiProvider.get());

          case 34: // ru.dorrodor.geobase.ILocationService 
          return (T) ServiceModule_ProvideLocationServiceFactory.provideLocationService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 35: // ru.dorrodor.office.data.repositories.offline.OfflineModeRepository 
          // OfflineModeRepository takes the OfflineModeStore and six DAOs: fix, coordinate,
          // assignment result, medical, act and cached timestamp, each obtained once when this
          // singleton is built.
          return (T) new OfflineModeRepository(singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.fixDao(), singletonCImpl.coordinateDao(), singletonCImpl.assignmentResultDao(), singletonCImpl.medicalDao(), singletonCImpl.actDao(), singletonCImpl.cachedTimestampDao());

          case 36: // ru.dorrodor.office.data.utils.ClearHelper 
          // ClearHelper gets the raw DataStores for Settings, OfflineMode, Auth and Parameters
          // rather than their wrapping stores, plus SharedPreferences, the database, the region
          // DAO and the cached timestamp DAO; the stores that wrap those DataStores share the same
          // objects.
          return (T) new ClearHelper(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.regionDao(), singletonCImpl.cachedTimestampDao(), singletonCImpl.provideSharedLoginProvider.get(), singletonCImpl.provideSettingsDataStoreProvider.get(), singletonCImpl.provideOfflineModeDataStoreProvider.get(), singletonCImpl.provideAuthDataStoreProvider.get(), singletonCImpl.provideParametersDataStoreProvider.get());

          case 37: // ru.dorrodor.appupdater.IUpdater 
          // The updater is built from Context and app info; only MainViewModel receives it.
          return (T) ServiceModule_ProvideUpdaterFactory.provideUpdater(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppInfoProvider.get());

          case 38: // ru.dorrodor.office.data.repositories.CoordinateRepository 
          // CoordinateRepository combines the coordinate DAO, DataApiFactory, a main dispatcher,
          // the location service singleton, a scope and OfflineModeStore; GeoTrackingService and
          // several view models share this one instance.
          return (T) new CoordinateRepository(singletonCImpl.coordinateDao(), singletonCImpl.dataApiFactoryProvider.get(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(), singletonCImpl.provideLocationServiceProvider.get(), DispatcherModule_ProvideScopeFactory.provideScope(), singletonCImpl.offlineModeStoreProvider.get());

          case 39: // ru.dorrodor.office.data.repositories.SupportRepository 
          // SupportRepository needs the FusedLocationProviderClient (id 40), so requesting it also
          // builds that client.
          return (T) new SupportRepository(singletonCImpl.preferenceRepositoryProvider.get(), singletonCImpl.provideLocationClientProvider.get(), singletonCImpl.userStoreProvider.get(), singletonCImpl.provideAppInfoProvider.get(), DispatcherModule_ProvideScopeFactory.provideScope());

          case 40: // com.google.android.gms.location.FusedLocationProviderClient 
          return (T) ServiceModule_ProvideLocationClientFactory.provideLocationClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // android.app.NotificationManager 
          return (T) ServiceModule_ProvideNotificationManagerFactory.provideNotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Any id without a case throws AssertionError with the id, which can only happen if
          // initialize() registers an id that has no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds an activity-retained component; savedStateHandleHolder must be supplied before build().
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until the setter runs; build() checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected immediately with NullPointerException; a second call replaces
      // the first value.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException naming SavedStateHandleHolder if the setter was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Child of the root component holding one ActivityRetainedLifecycle for its lifetime; it creates
   * activity builders that pass both the root and this component down.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize() runs inside the constructor, so the lifecycle provider exists before anyone
      // can call getActivityRetainedLifecycle().
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a single object per retained component: every call of
      // getActivityRetainedLifecycle() on the same component returns it.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new ActivityCBuilder; all activities built from it share this retained
      // component and the root's singletons.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle; the first call creates it via the factory in case 0.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same switching pattern as the root's provider but scoped to this component; it has a single
     * binding, id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 exists; the lifecycle factory takes no arguments.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any other id throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a service component; service() must be called with a non-null Service before build().
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service throws NullPointerException at once; the builder is returned for chaining.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component with no providers of its own: everything it injects comes from the
   * root component's cached singletons or from direct factory calls.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectGeoTrackingService(GeoTrackingService geoTrackingService) {
      injectGeoTrackingService2(geoTrackingService);
    }

    /**
     * Sets five members: CoordinateRepository, NotificationManager, SettingsStore, a scope from
     * provideScope(), and ILocationService. All but the scope are root singletons, so a tracking
     * service shares these objects with the view models that use them.
     */
    private GeoTrackingService injectGeoTrackingService2(GeoTrackingService instance) {
      GeoTrackingService_MembersInjector.injectCoordinateRepository(instance, singletonCImpl.coordinateRepositoryProvider.get());
      GeoTrackingService_MembersInjector.injectNotificationManager(instance, singletonCImpl.provideNotificationManagerProvider.get());
      GeoTrackingService_MembersInjector.injectSettingsStore(instance, singletonCImpl.settingsStoreProvider.get());
      GeoTrackingService_MembersInjector.injectScope(instance, DispatcherModule_ProvideScopeFactory.provideScope());
      GeoTrackingService_MembersInjector.injectLocationService(instance, singletonCImpl.provideLocationServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds an activity component under a given retained component; activity() must be called
   * before build().
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException immediately; the builder is returned for
      // chaining.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity if activity() was never called; the result
      // links root, retained and new activity component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component. It hands out fragment, view and view-model builders, exposes the
   * view-model key map, and injects MainActivity. Its nested LazyClassKeyProvider supplies the
   * keys for getViewModelKeys().
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Entry point for MainActivity injection; only the app info member is set, in
     * injectMainActivity2.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a new key map and a new ViewModelCBuilder; the factory uses the keys to
      // recognise Hilt view models and the builder to create one ViewModelCImpl per view model it
      // makes.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists 23 view model classes by name, each with the value supplied by its KeyModule; the 23
      // passed to newMapBuilder matches the number of put calls. A view model missing here is not
      // recognised by the factory even if it has a provider in getHiltViewModelMap, so both maps
      // must list the same classes.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(23).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_act_ActViewModel, ActViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_edit_act_dialog_category_CategoryDialogViewModel, CategoryDialogViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_citizens_dialog_citizen_CitizenDialogViewModel, CitizenDialogViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_citizens_CitizensViewModel, CitizensViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_edit_act_EditActViewModel, EditActViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_fix_dialog_EditAssignmentViewModel, EditAssignmentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_edit_questionnaire_EditQuestionnaireViewModel, EditQuestionnaireViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_edit_schedule_EditScheduleViewModel, EditScheduleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_fix_FixScheduleViewModel, FixScheduleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_login_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_logout_LogoutViewModel, LogoutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_medical_card_MedicalCardViewModel, MedicalCardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_medical_citizens_MedicalCitizensViewModel, MedicalCitizensViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_offline_mode_OfflineViewModel, OfflineViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_person_PersonViewModel, PersonViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_questionnaire_QuestionnaireViewModel, QuestionnaireViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_region_RegionViewModel, RegionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_schedule_dialog_ScheduleDialogViewModel, ScheduleDialogViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_schedule_SchedulesViewModel, SchedulesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_search_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_setting_SettingViewModel, SettingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ru_dorrodor_office_ui_start_StartViewModel, StartViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new builder tied to the root and this retained component; the activity
      // component itself is not passed down.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new FragmentCBuilder carrying this activity component, so fragments
      // reach the same factory and singletons.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call returns a new ViewCBuilder carrying this activity component.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * MainActivity receives only BuildAppInfo; requesting it builds the PackageManager singleton
     * too if it does not exist yet.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectBuildAppInfo(instance, singletonCImpl.provideAppInfoProvider.get());
      return instance;
    }

    // Class names used as lazy map keys; the typed fields keep the view model classes from being stripped.
    private static final class LazyClassKeyProvider {
      /**
       * Each string must equal the Class.getName() of its view model, since LazyClassKeyMap
       * matches lookups by that name; after renaming or moving a class, a lookup for it finds
       * nothing unless this string changes too.
       */
      static String ru_dorrodor_office_ui_acts_act_ActViewModel = "ru.dorrodor.office.ui.acts.act.ActViewModel";

      static String ru_dorrodor_office_ui_acts_edit_act_EditActViewModel = "ru.dorrodor.office.ui.acts.edit_act.EditActViewModel";

      static String ru_dorrodor_office_ui_acts_edit_act_dialog_category_CategoryDialogViewModel = "ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogViewModel";

      static String ru_dorrodor_office_ui_acts_edit_questionnaire_EditQuestionnaireViewModel = "ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireViewModel";

      static String ru_dorrodor_office_ui_acts_person_PersonViewModel = "ru.dorrodor.office.ui.acts.person.PersonViewModel";

      static String ru_dorrodor_office_ui_acts_questionnaire_QuestionnaireViewModel = "ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireViewModel";

      static String ru_dorrodor_office_ui_acts_search_SearchViewModel = "ru.dorrodor.office.ui.acts.search.SearchViewModel";

      static String ru_dorrodor_office_ui_citizens_CitizensViewModel = "ru.dorrodor.office.ui.citizens.CitizensViewModel";

      static String ru_dorrodor_office_ui_citizens_dialog_citizen_CitizenDialogViewModel = "ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel";

      static String ru_dorrodor_office_ui_edit_schedule_EditScheduleViewModel = "ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel";

      static String ru_dorrodor_office_ui_fix_FixScheduleViewModel = "ru.dorrodor.office.ui.fix.FixScheduleViewModel";

      static String ru_dorrodor_office_ui_fix_dialog_EditAssignmentViewModel = "ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel";

      static String ru_dorrodor_office_ui_login_LoginViewModel = "ru.dorrodor.office.ui.login.LoginViewModel";

      static String ru_dorrodor_office_ui_logout_LogoutViewModel = "ru.dorrodor.office.ui.logout.LogoutViewModel";

      static String ru_dorrodor_office_ui_main_MainViewModel = "ru.dorrodor.office.ui.main.MainViewModel";

      static String ru_dorrodor_office_ui_medical_card_MedicalCardViewModel = "ru.dorrodor.office.ui.medical.card.MedicalCardViewModel";

      static String ru_dorrodor_office_ui_medical_citizens_MedicalCitizensViewModel = "ru.dorrodor.office.ui.medical.citizens.MedicalCitizensViewModel";

      static String ru_dorrodor_office_ui_offline_mode_OfflineViewModel = "ru.dorrodor.office.ui.offline_mode.OfflineViewModel";

      static String ru_dorrodor_office_ui_region_RegionViewModel = "ru.dorrodor.office.ui.region.RegionViewModel";

      static String ru_dorrodor_office_ui_schedule_SchedulesViewModel = "ru.dorrodor.office.ui.schedule.SchedulesViewModel";

      static String ru_dorrodor_office_ui_schedule_dialog_ScheduleDialogViewModel = "ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogViewModel";

      static String ru_dorrodor_office_ui_setting_SettingViewModel = "ru.dorrodor.office.ui.setting.SettingViewModel";

      static String ru_dorrodor_office_ui_start_StartViewModel = "ru.dorrodor.office.ui.start.StartViewModel";

      ActViewModel ru_dorrodor_office_ui_acts_act_ActViewModel2;

      EditActViewModel ru_dorrodor_office_ui_acts_edit_act_EditActViewModel2;

      CategoryDialogViewModel ru_dorrodor_office_ui_acts_edit_act_dialog_category_CategoryDialogViewModel2;

      EditQuestionnaireViewModel ru_dorrodor_office_ui_acts_edit_questionnaire_EditQuestionnaireViewModel2;

      PersonViewModel ru_dorrodor_office_ui_acts_person_PersonViewModel2;

      QuestionnaireViewModel ru_dorrodor_office_ui_acts_questionnaire_QuestionnaireViewModel2;

      SearchViewModel ru_dorrodor_office_ui_acts_search_SearchViewModel2;

      CitizensViewModel ru_dorrodor_office_ui_citizens_CitizensViewModel2;

      CitizenDialogViewModel ru_dorrodor_office_ui_citizens_dialog_citizen_CitizenDialogViewModel2;

      EditScheduleViewModel ru_dorrodor_office_ui_edit_schedule_EditScheduleViewModel2;

      FixScheduleViewModel ru_dorrodor_office_ui_fix_FixScheduleViewModel2;

      EditAssignmentViewModel ru_dorrodor_office_ui_fix_dialog_EditAssignmentViewModel2;

      LoginViewModel ru_dorrodor_office_ui_login_LoginViewModel2;

      LogoutViewModel ru_dorrodor_office_ui_logout_LogoutViewModel2;

      MainViewModel ru_dorrodor_office_ui_main_MainViewModel2;

      MedicalCardViewModel ru_dorrodor_office_ui_medical_card_MedicalCardViewModel2;

      MedicalCitizensViewModel ru_dorrodor_office_ui_medical_citizens_MedicalCitizensViewModel2;

      OfflineViewModel ru_dorrodor_office_ui_offline_mode_OfflineViewModel2;

      RegionViewModel ru_dorrodor_office_ui_region_RegionViewModel2;

      SchedulesViewModel ru_dorrodor_office_ui_schedule_SchedulesViewModel2;

      ScheduleDialogViewModel ru_dorrodor_office_ui_schedule_dialog_ScheduleDialogViewModel2;

      SettingViewModel ru_dorrodor_office_ui_setting_SettingViewModel2;

      StartViewModel ru_dorrodor_office_ui_start_StartViewModel2;
    }

    /**
     * Builds a view-model component; both savedStateHandle() and viewModelLifecycle() must be
     * called, in either order, before build().
     */
    private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * The SavedStateHandle supplied by the factory; null until the setter runs.
       */
      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Rejects null with NullPointerException; a second call replaces the earlier handle.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // Rejects null with NullPointerException; the lifecycle is checked by build() but is not
        // passed to any view model case below.
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public App_HiltComponents.ViewModelC build() {
        // Checks run in order, so when both setters were skipped the IllegalStateException names
        // SavedStateHandle first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * View-level component with no bindings of its own; it only keeps its ancestors.
     */
    private static final class ViewCImpl extends App_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Builds a view component; view() must be called before build().
     */
    private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        // A null view throws NullPointerException at once; the builder is returned for chaining.
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public App_HiltComponents.ViewC build() {
        // Throws IllegalStateException naming View if view() was never called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * One instance per view model the factory creates. Its providers are not wrapped in
     * DoubleCheck, so each get() builds a new view model and a new set of unscoped repositories,
     * while root singletons are shared. The private helpers below build those repositories.
     */
    private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Kept as a field because many switch cases pass it straight to view model constructors; it
       * is the handle given to this component's builder.
       */
      private final SavedStateHandle savedStateHandle;

      private Provider<ActViewModel> actViewModelProvider;

      private Provider<CategoryDialogViewModel> categoryDialogViewModelProvider;

      private Provider<CitizenDialogViewModel> citizenDialogViewModelProvider;

      private Provider<CitizensViewModel> citizensViewModelProvider;

      private Provider<EditActViewModel> editActViewModelProvider;

      private Provider<EditAssignmentViewModel> editAssignmentViewModelProvider;

      private Provider<EditQuestionnaireViewModel> editQuestionnaireViewModelProvider;

      private Provider<EditScheduleViewModel> editScheduleViewModelProvider;

      private Provider<FixScheduleViewModel> fixScheduleViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<LogoutViewModel> logoutViewModelProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<MedicalCardViewModel> medicalCardViewModelProvider;

      private Provider<MedicalCitizensViewModel> medicalCitizensViewModelProvider;

      private Provider<OfflineViewModel> offlineViewModelProvider;

      private Provider<PersonViewModel> personViewModelProvider;

      private Provider<QuestionnaireViewModel> questionnaireViewModelProvider;

      private Provider<RegionViewModel> regionViewModelProvider;

      private Provider<ScheduleDialogViewModel> scheduleDialogViewModelProvider;

      private Provider<SchedulesViewModel> schedulesViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingViewModel> settingViewModelProvider;

      private Provider<StartViewModel> startViewModelProvider;

      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.savedStateHandle = savedStateHandleParam;
        initialize(savedStateHandleParam, viewModelLifecycleParam);

      }

      /**
       * Identical to the root's helper: each call builds a new TimestampRepository, so every
       * repository created here gets its own.
       */
      private TimestampRepository timestampRepository() {
        return new TimestampRepository(singletonCImpl.cachedTimestampDao(), singletonCImpl.offlineModeStoreProvider.get());
      }

      /**
       * Each call creates a separate ActRepository with fresh DAOs and TimestampRepository.
       * OfflineViewModel therefore ends up with two distinct ActRepository objects: one passed
       * directly and one inside OfflineUploadHelper; the same holds for FixRepository and
       * MedicalRepository.
       */
      private ActRepository actRepository() {
        return new ActRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.uriFactoryProvider.get(), singletonCImpl.actDao(), singletonCImpl.draftActDao(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.provideContentResolverProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), timestampRepository(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.appMetricsRepositoryProvider.get());
      }

      /**
       * New ServiceFormRepository per call, used by ActViewModel, EditActViewModel,
       * OfflineViewModel and SearchViewModel.
       */
      private ServiceFormRepository serviceFormRepository() {
        return new ServiceFormRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.serviceFormDao(), timestampRepository(), singletonCImpl.provideDatabaseProvider.get());
      }

      /**
       * New CategoryRepository per call, used by ActViewModel, CategoryDialogViewModel,
       * EditActViewModel, OfflineViewModel and SearchViewModel.
       */
      private CategoryRepository categoryRepository() {
        return new CategoryRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.categoryDao(), timestampRepository(), singletonCImpl.provideDatabaseProvider.get());
      }

      /**
       * Builds draft act data access from the draft act, act and draft questionnaire DAOs plus the
       * database and ContentResolver; used by CategoryDialogViewModel and EditActViewModel.
       */
      private DraftActRepository draftActRepository() {
        return new DraftActRepository(singletonCImpl.draftActDao(), singletonCImpl.actDao(), singletonCImpl.draftQuestionnaireDao(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.provideContentResolverProvider.get());
      }

      /**
       * Only CitizenDialogViewModel receives this repository.
       */
      private AvailableServiceRepository availableServiceRepository() {
        return new AvailableServiceRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.availableServiceDao(), timestampRepository(), singletonCImpl.provideDatabaseProvider.get());
      }

      /**
       * New GeoHelper per call combining the application Context with the ServiceRepository
       * singleton; six view models take one: CitizenDialog, FixSchedule, Main, ScheduleDialog,
       * Schedules and Setting.
       */
      private GeoHelper geoHelper() {
        return new GeoHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.serviceRepositoryProvider.get());
      }

      /**
       * Used by EditActViewModel, OfflineViewModel and SearchViewModel; each gets its own
       * instance.
       */
      private QuestionnaireTypeRepository questionnaireTypeRepository() {
        return new QuestionnaireTypeRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.questionnaireTypeDao(), timestampRepository(), singletonCImpl.provideDatabaseProvider.get());
      }

      /**
       * Used by EditActViewModel and EditQuestionnaireViewModel; each gets its own instance.
       */
      private DraftQuestionnaireRepository draftQuestionnaireRepository() {
        return new DraftQuestionnaireRepository(singletonCImpl.draftActDao(), singletonCImpl.draftQuestionnaireDao(), singletonCImpl.provideDatabaseProvider.get());
      }

      /**
       * Used by EditQuestionnaireViewModel, QuestionnaireViewModel and OfflineViewModel.
       */
      private QuestionRepository questionRepository() {
        return new QuestionRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.questionDao(), timestampRepository(), singletonCImpl.provideDatabaseProvider.get());
      }

      /**
       * Only EditScheduleViewModel receives this repository.
       */
      private WorkActionRepository workActionRepository() {
        return new WorkActionRepository(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.workActionDao(), timestampRepository());
      }

      /**
       * FixRepository takes the SchedulesRepository and AppMetricsRepository singletons plus fresh
       * DAOs; it is used by FixSchedule, ScheduleDialog and Offline view models and by
       * OfflineUploadHelper.
       */
      private FixRepository fixRepository() {
        return new FixRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.provideContentResolverProvider.get(), singletonCImpl.assignmentResultDao(), singletonCImpl.fixDao(), singletonCImpl.schedulesRepositoryProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.appMetricsRepositoryProvider.get());
      }

      /**
       * Only FixScheduleViewModel receives this repository.
       */
      private OrganizationServiceRepository organizationServiceRepository() {
        return new OrganizationServiceRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.provideContentResolverProvider.get(), singletonCImpl.userStoreProvider.get());
      }

      /**
       * Only MainViewModel receives this repository.
       */
      private ParametersRepository parametersRepository() {
        return new ParametersRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.parametersStoreProvider.get(), singletonCImpl.offlineModeStoreProvider.get());
      }

      /**
       * MedicalRepository is built for MedicalCard, MedicalCitizens and Offline view models and
       * inside OfflineUploadHelper; each gets a separate instance.
       */
      private MedicalRepository medicalRepository() {
        return new MedicalRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.citizenDao(), singletonCImpl.medicalDao(), singletonCImpl.offlineModeStoreProvider.get(), timestampRepository());
      }

      /**
       * Used by MedicalCardViewModel and OfflineViewModel.
       */
      private MedicalDictionaryRepository medicalDictionaryRepository() {
        return new MedicalDictionaryRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.medicalDictionaryDao(), timestampRepository());
      }

      /**
       * Used by OfflineViewModel and SearchViewModel; it is the only consumer of the search DAO.
       */
      private PersonRepository personRepository() {
        return new PersonRepository(singletonCImpl.dataApiFactoryProvider.get(), singletonCImpl.personDao(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.searchDao(), timestampRepository());
      }

      /**
       * Bundles the IO dispatcher with new FixRepository, ActRepository and MedicalRepository
       * instances and the cached CoordinateRepository and DiaryRepository singletons; only
       * OfflineViewModel receives it.
       */
      private OfflineUploadHelper offlineUploadHelper() {
        return new OfflineUploadHelper(DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), fixRepository(), singletonCImpl.coordinateRepositoryProvider.get(), singletonCImpl.diaryRepositoryProvider.get(), actRepository(), medicalRepository());
      }

      /**
       * Each call builds a new Retrofit, RegionApi and RegionRepository; only RegionViewModel uses
       * it.
       */
      private RegionRepository regionRepository() {
        return new RegionRepository(singletonCImpl.regionApi(), singletonCImpl.regionDao(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.provideAppInfoProvider.get(), timestampRepository());
      }

      /**
       * Plain SwitchingProviders without DoubleCheck, so each get() makes a new view model. Ids 0
       * to 22 follow the alphabetical order of the simple class names, which keeps a newly added
       * view model's id easy to place.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        this.actViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
        this.categoryDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
        this.citizenDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
        this.citizensViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
        this.editActViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
        this.editAssignmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        this.editQuestionnaireViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        this.editScheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
        this.fixScheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
        this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
        this.logoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
        this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
        this.medicalCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
        this.medicalCitizensViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
        this.offlineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
        this.personViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
        this.questionnaireViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
        this.regionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
        this.scheduleDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
        this.schedulesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
        this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
        this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
        this.startViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      }

      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Values are providers, not instances, so a view model is built only when the factory
        // calls get() on the entry for the requested class. The raw Provider casts let the typed
        // providers sit in a map of javax.inject.Provider<ViewModel>.
        return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(23).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_act_ActViewModel, ((Provider) actViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_edit_act_dialog_category_CategoryDialogViewModel, ((Provider) categoryDialogViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_citizens_dialog_citizen_CitizenDialogViewModel, ((Provider) citizenDialogViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_citizens_CitizensViewModel, ((Provider) citizensViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_edit_act_EditActViewModel, ((Provider) editActViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_fix_dialog_EditAssignmentViewModel, ((Provider) editAssignmentViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_edit_questionnaire_EditQuestionnaireViewModel, ((Provider) editQuestionnaireViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_edit_schedule_EditScheduleViewModel, ((Provider) editScheduleViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_fix_FixScheduleViewModel, ((Provider) fixScheduleViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_login_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_logout_LogoutViewModel, ((Provider) logoutViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_main_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_medical_card_MedicalCardViewModel, ((Provider) medicalCardViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_medical_citizens_MedicalCitizensViewModel, ((Provider) medicalCitizensViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_offline_mode_OfflineViewModel, ((Provider) offlineViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_person_PersonViewModel, ((Provider) personViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_questionnaire_QuestionnaireViewModel, ((Provider) questionnaireViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_region_RegionViewModel, ((Provider) regionViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_schedule_dialog_ScheduleDialogViewModel, ((Provider) scheduleDialogViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_schedule_SchedulesViewModel, ((Provider) schedulesViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_acts_search_SearchViewModel, ((Provider) searchViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_setting_SettingViewModel, ((Provider) settingViewModelProvider)).put(LazyClassKeyProvider.ru_dorrodor_office_ui_start_StartViewModel, ((Provider) startViewModelProvider)).build());
      }

      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, so no view model here is created through an assisted factory.
        return Collections.<Class<?>, Object>emptyMap();
      }

      /**
       * Dispatches view model construction by id; it holds the view-model component so cases can
       * call its helpers and read savedStateHandle.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        /**
         * Valid values are 0 to 22; any other id throws AssertionError from the default branch.
         */
        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
            ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // ru.dorrodor.office.ui.acts.act.ActViewModel 
            // ActViewModel gets three fresh repositories, the handle, the IO and default
            // dispatchers and the ServiceRepository singleton.
            return (T) new ActViewModel(viewModelCImpl.actRepository(), viewModelCImpl.serviceFormRepository(), viewModelCImpl.categoryRepository(), viewModelCImpl.savedStateHandle, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 1: // ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogViewModel 
            // Gets fresh category and draft act repositories; all others are singletons or
            // dispatchers.
            return (T) new CategoryDialogViewModel(viewModelCImpl.categoryRepository(), viewModelCImpl.draftActRepository(), viewModelCImpl.savedStateHandle, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 2: // ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel 
            // Combines the CitizensRepository and MapKitRepository singletons with a fresh
            // AvailableServiceRepository and GeoHelper.
            return (T) new CitizenDialogViewModel(singletonCImpl.citizensRepositoryProvider.get(), viewModelCImpl.availableServiceRepository(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), viewModelCImpl.savedStateHandle, viewModelCImpl.geoHelper(), singletonCImpl.mapKitRepositoryProvider.get(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 3: // ru.dorrodor.office.ui.citizens.CitizensViewModel 
            return (T) new CitizensViewModel(singletonCImpl.citizensRepositoryProvider.get(), singletonCImpl.settingsStoreProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 4: // ru.dorrodor.office.ui.acts.edit_act.EditActViewModel 
            // EditActViewModel takes the most repositories among the act screens: six, all freshly
            // built by this component's helpers.
            return (T) new EditActViewModel(viewModelCImpl.actRepository(), viewModelCImpl.draftActRepository(), viewModelCImpl.savedStateHandle, viewModelCImpl.questionnaireTypeRepository(), viewModelCImpl.draftQuestionnaireRepository(), viewModelCImpl.serviceFormRepository(), viewModelCImpl.categoryRepository(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 5: // ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel 
            // All data comes from the DiaryRepository singleton; the view model adds only the
            // handle and dispatchers.
            return (T) new EditAssignmentViewModel(viewModelCImpl.savedStateHandle, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.diaryRepositoryProvider.get(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 6: // ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireViewModel 
            return (T) new EditQuestionnaireViewModel(DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), viewModelCImpl.questionRepository(), viewModelCImpl.draftQuestionnaireRepository(), viewModelCImpl.savedStateHandle, singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 7: // ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel 
            // Mixes singleton schedule and citizens repositories with a fresh WorkActionRepository
            // and the ParametersStore singleton.
            return (T) new EditScheduleViewModel(singletonCImpl.schedulesRepositoryProvider.get(), singletonCImpl.citizensRepositoryProvider.get(), viewModelCImpl.workActionRepository(), viewModelCImpl.savedStateHandle, singletonCImpl.parametersStoreProvider.get(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 8: // ru.dorrodor.office.ui.fix.FixScheduleViewModel 
            // Thirteen arguments; FixRepository, ActRepository, OrganizationServiceRepository and
            // GeoHelper are new per view model, while Diary, Schedules, ParametersStore,
            // OfflineModeStore and the location service are shared singletons.
            return (T) new FixScheduleViewModel(viewModelCImpl.actRepository(), singletonCImpl.parametersStoreProvider.get(), singletonCImpl.schedulesRepositoryProvider.get(), viewModelCImpl.fixRepository(), singletonCImpl.provideLocationServiceProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.offlineModeStoreProvider.get(), viewModelCImpl.organizationServiceRepository(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.diaryRepositoryProvider.get(), viewModelCImpl.geoHelper(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 9: // ru.dorrodor.office.ui.login.LoginViewModel 
            // LoginViewModel reaches the auth chain through the AuthRepository singleton;
            // requesting it builds AuthApiFactory and the auth client if not yet present.
            return (T) new LoginViewModel(DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.serviceRepositoryProvider.get(), singletonCImpl.preferenceRepositoryProvider.get());

            case 10: // ru.dorrodor.office.ui.logout.LogoutViewModel 
            // Takes only the two offline-mode singletons; it receives no ServiceRepository and no
            // dispatcher.
            return (T) new LogoutViewModel(singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.offlineModeRepositoryProvider.get());

            case 11: // ru.dorrodor.office.ui.main.MainViewModel 
            // Sixteen arguments; only ParametersRepository and GeoHelper are created for this view
            // model, the rest are singletons or direct dispatcher calls, so building it may
            // trigger many root singletons at once.
            return (T) new MainViewModel(singletonCImpl.clearHelperProvider.get(), singletonCImpl.userStoreProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.settingsStoreProvider.get(), singletonCImpl.authStoreProvider.get(), singletonCImpl.appMetricsRepositoryProvider.get(), viewModelCImpl.parametersRepository(), singletonCImpl.preferenceRepositoryProvider.get(), singletonCImpl.serviceRepositoryProvider.get(), singletonCImpl.citizensRepositoryProvider.get(), singletonCImpl.provideUpdaterProvider.get(), viewModelCImpl.geoHelper(), singletonCImpl.coordinateRepositoryProvider.get(), singletonCImpl.supportRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.provideAppInfoProvider.get());

            case 12: // ru.dorrodor.office.ui.medical.card.MedicalCardViewModel 
            // Medical card view model gets fresh medical and dictionary repositories plus the
            // OfflineModeStore and UserStore singletons.
            return (T) new MedicalCardViewModel(viewModelCImpl.medicalRepository(), viewModelCImpl.medicalDictionaryRepository(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.userStoreProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 13: // ru.dorrodor.office.ui.medical.citizens.MedicalCitizensViewModel 
            // Gets a fresh MedicalRepository; the OfflineModeStore and ServiceRepository are
            // shared.
            return (T) new MedicalCitizensViewModel(viewModelCImpl.medicalRepository(), singletonCImpl.offlineModeStoreProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 14: // ru.dorrodor.office.ui.offline_mode.OfflineViewModel 
            // Nineteen arguments; it triggers the largest build here, including a second set of
            // fix, act and medical repositories inside OfflineUploadHelper.
            return (T) new OfflineViewModel(viewModelCImpl.fixRepository(), singletonCImpl.userStoreProvider.get(), viewModelCImpl.personRepository(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.offlineModeRepositoryProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.schedulesRepositoryProvider.get(), singletonCImpl.citizensRepositoryProvider.get(), singletonCImpl.coordinateRepositoryProvider.get(), viewModelCImpl.actRepository(), viewModelCImpl.serviceFormRepository(), viewModelCImpl.categoryRepository(), viewModelCImpl.questionnaireTypeRepository(), viewModelCImpl.questionRepository(), viewModelCImpl.medicalDictionaryRepository(), viewModelCImpl.medicalRepository(), viewModelCImpl.offlineUploadHelper(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 15: // ru.dorrodor.office.ui.acts.person.PersonViewModel 
            // Gets a fresh ActRepository; other arguments are the handle, dispatchers and
            // ServiceRepository.
            return (T) new PersonViewModel(viewModelCImpl.actRepository(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.serviceRepositoryProvider.get(), viewModelCImpl.savedStateHandle, DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 16: // ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireViewModel 
            return (T) new QuestionnaireViewModel(DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), viewModelCImpl.questionRepository(), viewModelCImpl.actRepository(), viewModelCImpl.savedStateHandle, singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 17: // ru.dorrodor.office.ui.region.RegionViewModel 
            // RegionViewModel gets a fresh RegionRepository, which builds its own Retrofit and
            // RegionApi on the auth client.
            return (T) new RegionViewModel(viewModelCImpl.regionRepository(), singletonCImpl.preferenceRepositoryProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.provideAppInfoProvider.get());

            case 18: // ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogViewModel 
            // Eleven arguments; FixRepository and GeoHelper are new per view model, while the
            // schedules, citizens, parameters, offline and map repositories are shared.
            return (T) new ScheduleDialogViewModel(singletonCImpl.schedulesRepositoryProvider.get(), singletonCImpl.citizensRepositoryProvider.get(), viewModelCImpl.fixRepository(), viewModelCImpl.savedStateHandle, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.parametersStoreProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), viewModelCImpl.geoHelper(), singletonCImpl.mapKitRepositoryProvider.get(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 19: // ru.dorrodor.office.ui.schedule.SchedulesViewModel 
            // Ten arguments, with GeoHelper the only object built just for this view model.
            return (T) new SchedulesViewModel(singletonCImpl.schedulesRepositoryProvider.get(), singletonCImpl.parametersStoreProvider.get(), singletonCImpl.citizensRepositoryProvider.get(), singletonCImpl.coordinateRepositoryProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), viewModelCImpl.geoHelper(), singletonCImpl.mapKitRepositoryProvider.get(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 20: // ru.dorrodor.office.ui.acts.search.SearchViewModel 
            // Four fresh repositories (person, category, questionnaire type, service form) plus
            // the OfflineModeStore singleton.
            return (T) new SearchViewModel(viewModelCImpl.personRepository(), viewModelCImpl.categoryRepository(), viewModelCImpl.questionnaireTypeRepository(), viewModelCImpl.serviceFormRepository(), singletonCImpl.offlineModeStoreProvider.get(), viewModelCImpl.savedStateHandle, DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

            case 21: // ru.dorrodor.office.ui.setting.SettingViewModel 
            // Only GeoHelper is new; parameters, offline, settings and user stores,
            // ServiceRepository and app info are shared singletons.
            return (T) new SettingViewModel(singletonCImpl.parametersStoreProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.settingsStoreProvider.get(), viewModelCImpl.geoHelper(), singletonCImpl.serviceRepositoryProvider.get(), DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.userStoreProvider.get(), singletonCImpl.provideAppInfoProvider.get());

            case 22: // ru.dorrodor.office.ui.start.StartViewModel 
            // StartViewModel takes only the user, offline-mode and auth store singletons and no
            // dispatcher.
            return (T) new StartViewModel(singletonCImpl.userStoreProvider.get(), singletonCImpl.offlineModeStoreProvider.get(), singletonCImpl.authStoreProvider.get());

            // Reached only if an id outside 0 to 22 were registered in initialize().
            default: throw new AssertionError(id);
          }
        }
      }

      // Class names used as lazy map keys; the typed fields keep the view model classes from being stripped.
      private static final class LazyClassKeyProvider {
        /**
         * Second copy of the key strings: getHiltViewModelMap reads these, while getViewModelKeys
         * reads the activity component's copy, so an entry added to one list needs the same string
         * in the other.
         */
        static String ru_dorrodor_office_ui_acts_act_ActViewModel = "ru.dorrodor.office.ui.acts.act.ActViewModel";

        static String ru_dorrodor_office_ui_acts_edit_act_EditActViewModel = "ru.dorrodor.office.ui.acts.edit_act.EditActViewModel";

        static String ru_dorrodor_office_ui_acts_edit_act_dialog_category_CategoryDialogViewModel = "ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogViewModel";

        static String ru_dorrodor_office_ui_acts_edit_questionnaire_EditQuestionnaireViewModel = "ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireViewModel";

        static String ru_dorrodor_office_ui_acts_person_PersonViewModel = "ru.dorrodor.office.ui.acts.person.PersonViewModel";

        static String ru_dorrodor_office_ui_acts_questionnaire_QuestionnaireViewModel = "ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireViewModel";

        static String ru_dorrodor_office_ui_acts_search_SearchViewModel = "ru.dorrodor.office.ui.acts.search.SearchViewModel";

        static String ru_dorrodor_office_ui_citizens_CitizensViewModel = "ru.dorrodor.office.ui.citizens.CitizensViewModel";

        static String ru_dorrodor_office_ui_citizens_dialog_citizen_CitizenDialogViewModel = "ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel";

        static String ru_dorrodor_office_ui_edit_schedule_EditScheduleViewModel = "ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel";

        static String ru_dorrodor_office_ui_fix_FixScheduleViewModel = "ru.dorrodor.office.ui.fix.FixScheduleViewModel";

        static String ru_dorrodor_office_ui_fix_dialog_EditAssignmentViewModel = "ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel";

        static String ru_dorrodor_office_ui_login_LoginViewModel = "ru.dorrodor.office.ui.login.LoginViewModel";

        static String ru_dorrodor_office_ui_logout_LogoutViewModel = "ru.dorrodor.office.ui.logout.LogoutViewModel";

        static String ru_dorrodor_office_ui_main_MainViewModel = "ru.dorrodor.office.ui.main.MainViewModel";

        static String ru_dorrodor_office_ui_medical_card_MedicalCardViewModel = "ru.dorrodor.office.ui.medical.card.MedicalCardViewModel";

        static String ru_dorrodor_office_ui_medical_citizens_MedicalCitizensViewModel = "ru.dorrodor.office.ui.medical.citizens.MedicalCitizensViewModel";

        static String ru_dorrodor_office_ui_offline_mode_OfflineViewModel = "ru.dorrodor.office.ui.offline_mode.OfflineViewModel";

        static String ru_dorrodor_office_ui_region_RegionViewModel = "ru.dorrodor.office.ui.region.RegionViewModel";

        static String ru_dorrodor_office_ui_schedule_SchedulesViewModel = "ru.dorrodor.office.ui.schedule.SchedulesViewModel";

        static String ru_dorrodor_office_ui_schedule_dialog_ScheduleDialogViewModel = "ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogViewModel";

        static String ru_dorrodor_office_ui_setting_SettingViewModel = "ru.dorrodor.office.ui.setting.SettingViewModel";

        static String ru_dorrodor_office_ui_start_StartViewModel = "ru.dorrodor.office.ui.start.StartViewModel";

        ActViewModel ru_dorrodor_office_ui_acts_act_ActViewModel2;

        EditActViewModel ru_dorrodor_office_ui_acts_edit_act_EditActViewModel2;

        CategoryDialogViewModel ru_dorrodor_office_ui_acts_edit_act_dialog_category_CategoryDialogViewModel2;

        EditQuestionnaireViewModel ru_dorrodor_office_ui_acts_edit_questionnaire_EditQuestionnaireViewModel2;

        PersonViewModel ru_dorrodor_office_ui_acts_person_PersonViewModel2;

        QuestionnaireViewModel ru_dorrodor_office_ui_acts_questionnaire_QuestionnaireViewModel2;

        SearchViewModel ru_dorrodor_office_ui_acts_search_SearchViewModel2;

        CitizensViewModel ru_dorrodor_office_ui_citizens_CitizensViewModel2;

        CitizenDialogViewModel ru_dorrodor_office_ui_citizens_dialog_citizen_CitizenDialogViewModel2;

        EditScheduleViewModel ru_dorrodor_office_ui_edit_schedule_EditScheduleViewModel2;

        FixScheduleViewModel ru_dorrodor_office_ui_fix_FixScheduleViewModel2;

        EditAssignmentViewModel ru_dorrodor_office_ui_fix_dialog_EditAssignmentViewModel2;

        LoginViewModel ru_dorrodor_office_ui_login_LoginViewModel2;

        LogoutViewModel ru_dorrodor_office_ui_logout_LogoutViewModel2;

        MainViewModel ru_dorrodor_office_ui_main_MainViewModel2;

        MedicalCardViewModel ru_dorrodor_office_ui_medical_card_MedicalCardViewModel2;

        MedicalCitizensViewModel ru_dorrodor_office_ui_medical_citizens_MedicalCitizensViewModel2;

        OfflineViewModel ru_dorrodor_office_ui_offline_mode_OfflineViewModel2;

        RegionViewModel ru_dorrodor_office_ui_region_RegionViewModel2;

        SchedulesViewModel ru_dorrodor_office_ui_schedule_SchedulesViewModel2;

        ScheduleDialogViewModel ru_dorrodor_office_ui_schedule_dialog_ScheduleDialogViewModel2;

        SettingViewModel ru_dorrodor_office_ui_setting_SettingViewModel2;

        StartViewModel ru_dorrodor_office_ui_start_StartViewModel2;
      }
    }
  }

  /**
   * Fragment-level component with no bindings of its own. Only EditActFragment and
   * FixScheduleFragment have a member injected, the ContentResolver; the other inject methods set
   * nothing on the fragment.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Empty body: LoginFragment receives no members from this component.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectSchedulesFragment(SchedulesFragment schedulesFragment) {
    }

    @Override
    public void injectScheduleDialogFragment(ScheduleDialogFragment scheduleDialogFragment) {
    }

    @Override
    public void injectEditScheduleFragment(EditScheduleFragment editScheduleFragment) {
    }

    @Override
    public void injectOfflineFragment(OfflineFragment offlineFragment) {
    }

    @Override
    public void injectLogoutDialogFragment(LogoutDialogFragment logoutDialogFragment) {
    }

    @Override
    public void injectCitizenDialogFragment(CitizenDialogFragment citizenDialogFragment) {
    }

    @Override
    public void injectCitizensFragment(CitizensFragment citizensFragment) {
    }

    @Override
    public void injectStartFragment(StartFragment startFragment) {
    }

    @Override
    public void injectRegionFragment(RegionFragment regionFragment) {
    }

    @Override
    public void injectEditActFragment(EditActFragment editActFragment) {
      // Delegates to injectEditActFragment2, which sets the ContentResolver singleton.
      injectEditActFragment2(editActFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectEditQuestionnaireFragment(EditQuestionnaireFragment editQuestionnaireFragment) {
    }

    @Override
    public void injectQuestionnaireFragment(QuestionnaireFragment questionnaireFragment) {
    }

    @Override
    public void injectEditAssignment(EditAssignment editAssignment) {
    }

    @Override
    public void injectActFragment(ActFragment actFragment) {
    }

    @Override
    public void injectPersonFragment(PersonFragment personFragment) {
    }

    @Override
    public void injectCategoryDialogFragment(CategoryDialogFragment categoryDialogFragment) {
    }

    @Override
    public void injectMapAddressFragment(MapAddressFragment mapAddressFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectMedicalCitizensFragment(MedicalCitizensFragment medicalCitizensFragment) {
    }

    @Override
    public void injectFixScheduleFragment(FixScheduleFragment fixScheduleFragment) {
      // Delegates to injectFixScheduleFragment2, which sets the ContentResolver singleton.
      injectFixScheduleFragment2(fixScheduleFragment);
    }

    @Override
    public void injectMedicalCardFragment(MedicalCardFragment medicalCardFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so fragments use the same key map contents and builder type as
      // their activity; each call still makes a new factory object.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder tied to this fragment and its ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private EditActFragment injectEditActFragment2(EditActFragment instance) {
      // The ContentResolver is the root singleton from id 15, the same object ServiceRepository
      // and several repositories hold.
      EditActFragment_MembersInjector.injectContentResolver(instance, singletonCImpl.provideContentResolverProvider.get());
      return instance;
    }

    private FixScheduleFragment injectFixScheduleFragment2(FixScheduleFragment instance) {
      // Same ContentResolver singleton as EditActFragment receives.
      FixScheduleFragment_MembersInjector.injectContentResolver(instance, singletonCImpl.provideContentResolverProvider.get());
      return instance;
    }
  }

  /**
   * Builds a fragment component under an activity component; fragment() must be called before
   * build().
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException at once; the builder is returned for chaining.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view component nested under a fragment component; view() must be called before
   * build().
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view throws NullPointerException at once; the builder is returned for chaining.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View if view() was never called; the result links all
      // four ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * View-under-fragment component with no bindings of its own; it keeps references to the root,
   * retained, activity and fragment components.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }
}
