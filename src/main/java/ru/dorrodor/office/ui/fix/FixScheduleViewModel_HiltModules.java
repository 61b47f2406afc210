/*
 * Registers FixScheduleViewModel in two maps keyed lazily by its class. BindsModule binds the view
 * model into a ViewModel map, and KeyModule adds a constant true under the same key.
 */
package ru.dorrodor.office.ui.fix;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FixScheduleViewModel_HiltModules {
  private FixScheduleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FixScheduleViewModel.class)
    public abstract ViewModel binds(FixScheduleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FixScheduleViewModel.class)
    public static boolean provide() {
      // The value never varies, so only the presence of the class key carries information.
      return true;
    }
  }
}
