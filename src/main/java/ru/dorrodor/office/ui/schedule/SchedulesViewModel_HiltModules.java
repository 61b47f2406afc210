/*
 * Declares two Dagger modules that register SchedulesViewModel in map multibindings under a lazy
 * class key. BindsModule maps that key to the ViewModel instance itself. KeyModule maps the same
 * key to the constant true, which records the class as available without building it.
 */
package ru.dorrodor.office.ui.schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SchedulesViewModel_HiltModules {
  private SchedulesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesViewModel.class)
    public abstract ViewModel binds(SchedulesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
