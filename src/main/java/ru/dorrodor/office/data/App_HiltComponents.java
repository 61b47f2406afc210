/*
 * Declares the Hilt component tree for App as nested Dagger component and subcomponent types.
 * SingletonC is the root. Each nested builder module names one subcomponent, so whichever
 * component includes that module becomes the subcomponent's parent: singleton over
 * activity-retained and service, activity-retained over activity and ViewModel, activity over
 * fragment and view, and fragment over view-with-fragment. Each component also implements
 * entry-point interfaces through which Hilt's component managers fetch the builder of a child, so
 * components are built from the top down and every child can read its ancestors' bindings. The
 * injector interfaces mixed into a component decide which Android class is injected at which
 * level.
 */
package ru.dorrodor.office.data;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.dorrodor.office.data.di.DatabaseModule;
import ru.dorrodor.office.data.di.DispatcherModule;
import ru.dorrodor.office.data.di.NetworkingModule;
import ru.dorrodor.office.data.di.ServiceModule;
import ru.dorrodor.office.ui.acts.act.ActFragment_GeneratedInjector;
import ru.dorrodor.office.ui.acts.act.ActViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.edit_act.EditActFragment_GeneratedInjector;
import ru.dorrodor.office.ui.acts.edit_act.EditActViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogFragment_GeneratedInjector;
import ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireFragment_GeneratedInjector;
import ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.person.PersonFragment_GeneratedInjector;
import ru.dorrodor.office.ui.acts.person.PersonViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireFragment_GeneratedInjector;
import ru.dorrodor.office.ui.acts.questionnaire.QuestionnaireViewModel_HiltModules;
import ru.dorrodor.office.ui.acts.search.SearchFragment_GeneratedInjector;
import ru.dorrodor.office.ui.acts.search.SearchViewModel_HiltModules;
import ru.dorrodor.office.ui.citizens.CitizensFragment_GeneratedInjector;
import ru.dorrodor.office.ui.citizens.CitizensViewModel_HiltModules;
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogFragment_GeneratedInjector;
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel_HiltModules;
import ru.dorrodor.office.ui.edit_schedule.EditScheduleFragment_GeneratedInjector;
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel_HiltModules;
import ru.dorrodor.office.ui.fix.FixScheduleFragment_GeneratedInjector;
import ru.dorrodor.office.ui.fix.FixScheduleViewModel_HiltModules;
import ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel_HiltModules;
import ru.dorrodor.office.ui.fix.dialog.EditAssignment_GeneratedInjector;
import ru.dorrodor.office.ui.login.LoginFragment_GeneratedInjector;
import ru.dorrodor.office.ui.login.LoginViewModel_HiltModules;
import ru.dorrodor.office.ui.logout.LogoutDialogFragment_GeneratedInjector;
import ru.dorrodor.office.ui.logout.LogoutViewModel_HiltModules;
import ru.dorrodor.office.ui.main.GeoTrackingService_GeneratedInjector;
import ru.dorrodor.office.ui.main.MainActivity_GeneratedInjector;
import ru.dorrodor.office.ui.main.MainViewModel_HiltModules;
import ru.dorrodor.office.ui.map.MapAddressFragment_GeneratedInjector;
import ru.dorrodor.office.ui.medical.card.MedicalCardFragment_GeneratedInjector;
import ru.dorrodor.office.ui.medical.card.MedicalCardViewModel_HiltModules;
import ru.dorrodor.office.ui.medical.citizens.MedicalCitizensFragment_GeneratedInjector;
import ru.dorrodor.office.ui.medical.citizens.MedicalCitizensViewModel_HiltModules;
import ru.dorrodor.office.ui.offline_mode.OfflineFragment_GeneratedInjector;
import ru.dorrodor.office.ui.offline_mode.OfflineViewModel_HiltModules;
import ru.dorrodor.office.ui.region.RegionFragment_GeneratedInjector;
import ru.dorrodor.office.ui.region.RegionViewModel_HiltModules;
import ru.dorrodor.office.ui.schedule.SchedulesFragment_GeneratedInjector;
import ru.dorrodor.office.ui.schedule.SchedulesViewModel_HiltModules;
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogFragment_GeneratedInjector;
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogViewModel_HiltModules;
import ru.dorrodor.office.ui.setting.SettingViewModel_HiltModules;
import ru.dorrodor.office.ui.setting.SettingsFragment_GeneratedInjector;
import ru.dorrodor.office.ui.start.StartFragment_GeneratedInjector;
import ru.dorrodor.office.ui.start.StartViewModel_HiltModules;

public final class App_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested types are
   * ever used.
   */
  private App_HiltComponents() {
  }

  /**
   * Including this module in a component makes ViewWithFragmentC its child. Only FragmentC
   * includes it, so a view-with-fragment component always sits below a fragment component.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, so each fragment component is a child of an activity component and can
   * read its bindings.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also included by ActivityC. View components built from it see activity-level bindings, but not
   * the bindings of any fragment component, since they are siblings of fragments rather than
   * children.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC rather than ActivityC, so a ViewModel component is a sibling of
   * the activity component. ViewModels therefore cannot be handed activity-level or fragment-level
   * objects.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, which makes each activity component a child of the retained
   * component. In Hilt's lifecycle, the retained component outlives the activity across
   * configuration changes.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Included only by SingletonC, so the retained component hangs directly off the application-wide
   * root.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Included by SingletonC, so services get their component straight from the root, with no
   * activity level in between.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          DispatcherModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkingModule.class,
          ServiceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, App_GeneratedInjector {
  }

  /**
   * Service-level component with no modules of its own. GeoTrackingService is injected here; it
   * may use root bindings, but nothing from the activity, fragment or ViewModel components.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      GeoTrackingService_GeneratedInjector {
    /**
     * This is the builder type that the ServiceCBuilderModule binding aliases; Hilt's service
     * component manager reaches it through the root's entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Retained-activity component. It holds the KeyModule of each Hilt ViewModel, while the matching
   * BindsModule is in ViewModelC, so a ViewModel added to the app needs an entry in both lists.
   * Hilt's ViewModel factory reads the key set built at this level to decide whether a requested
   * ViewModel class is one it creates.
   */
  @Subcomponent(
      modules = {
          ActViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CategoryDialogViewModel_HiltModules.KeyModule.class,
          CitizenDialogViewModel_HiltModules.KeyModule.class,
          CitizensViewModel_HiltModules.KeyModule.class,
          EditActViewModel_HiltModules.KeyModule.class,
          EditAssignmentViewModel_HiltModules.KeyModule.class,
          EditQuestionnaireViewModel_HiltModules.KeyModule.class,
          EditScheduleViewModel_HiltModules.KeyModule.class,
          FixScheduleViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LogoutViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MedicalCardViewModel_HiltModules.KeyModule.class,
          MedicalCitizensViewModel_HiltModules.KeyModule.class,
          OfflineViewModel_HiltModules.KeyModule.class,
          PersonViewModel_HiltModules.KeyModule.class,
          QuestionnaireViewModel_HiltModules.KeyModule.class,
          RegionViewModel_HiltModules.KeyModule.class,
          ScheduleDialogViewModel_HiltModules.KeyModule.class,
          SchedulesViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          StartViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt's retained component manager gets this builder through the root's entry point. Activity
    // components are then built from this component via ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Activity component. MainActivity is injected here, and the entry points give Hilt the fragment
   * and view builders plus the default ViewModel factories for an activity.
   * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint is how the factory reads the
   * ViewModel key set inherited from ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * ViewModel component; Hilt's factory builds one for each ViewModel it creates. Each BindsModule
   * adds one ViewModel's provider to the class-keyed map that ViewModelFactoriesEntryPoint
   * exposes, and the factory looks up each requested class in that map.
   */
  @Subcomponent(
      modules = {
          ActViewModel_HiltModules.BindsModule.class,
          CategoryDialogViewModel_HiltModules.BindsModule.class,
          CitizenDialogViewModel_HiltModules.BindsModule.class,
          CitizensViewModel_HiltModules.BindsModule.class,
          EditActViewModel_HiltModules.BindsModule.class,
          EditAssignmentViewModel_HiltModules.BindsModule.class,
          EditQuestionnaireViewModel_HiltModules.BindsModule.class,
          EditScheduleViewModel_HiltModules.BindsModule.class,
          FixScheduleViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LogoutViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MedicalCardViewModel_HiltModules.BindsModule.class,
          MedicalCitizensViewModel_HiltModules.BindsModule.class,
          OfflineViewModel_HiltModules.BindsModule.class,
          PersonViewModel_HiltModules.BindsModule.class,
          QuestionnaireViewModel_HiltModules.BindsModule.class,
          RegionViewModel_HiltModules.BindsModule.class,
          ScheduleDialogViewModel_HiltModules.BindsModule.class,
          SchedulesViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          StartViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * View component, a child of ActivityC. It has no modules or injector interfaces, so it adds no
   * bindings and injects no views.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Fragment component. Each fragment or dialog whose injector is listed is injected at this level
   * and can use bindings from the activity, retained and root components above it.
   * FragmentEntryPoint supplies a fragment's default ViewModel factory. The view-with-fragment
   * builder entry point lets views inside a fragment get a child component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      ActFragment_GeneratedInjector,
      EditActFragment_GeneratedInjector,
      CategoryDialogFragment_GeneratedInjector,
      EditQuestionnaireFragment_GeneratedInjector,
      PersonFragment_GeneratedInjector,
      QuestionnaireFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      CitizensFragment_GeneratedInjector,
      CitizenDialogFragment_GeneratedInjector,
      EditScheduleFragment_GeneratedInjector,
      FixScheduleFragment_GeneratedInjector,
      EditAssignment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      LogoutDialogFragment_GeneratedInjector,
      MapAddressFragment_GeneratedInjector,
      MedicalCardFragment_GeneratedInjector,
      MedicalCitizensFragment_GeneratedInjector,
      OfflineFragment_GeneratedInjector,
      RegionFragment_GeneratedInjector,
      SchedulesFragment_GeneratedInjector,
      ScheduleDialogFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      StartFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf of the tree, under FragmentC. Like ViewC, it has no modules or injectors, so it only
   * inherits bindings from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
