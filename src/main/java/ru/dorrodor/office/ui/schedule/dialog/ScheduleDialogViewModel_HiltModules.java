/*
 * Declares two Dagger modules that register ScheduleDialogViewModel in map multibindings under a
 * lazy class key. BindsModule maps that key to the ViewModel instance itself. KeyModule maps the
 * same key to the constant true, which marks the class as available without constructing it.
 */
package ru.dorrodor.office.ui.schedule.dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleDialogViewModel_HiltModules {
  private ScheduleDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScheduleDialogViewModel.class)
    public abstract ViewModel binds(ScheduleDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScheduleDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
