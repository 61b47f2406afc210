/*
 * Registers EditAssignmentViewModel in two maps keyed lazily by its class. BindsModule binds the
 * view model into a ViewModel map, and KeyModule adds a constant true under the same key in a
 * Boolean map.
 */
package ru.dorrodor.office.ui.fix.dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditAssignmentViewModel_HiltModules {
  private EditAssignmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditAssignmentViewModel.class)
    public abstract ViewModel binds(EditAssignmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditAssignmentViewModel.class)
    public static boolean provide() {
      // The value never varies, so only the presence of the class key carries information.
      return true;
    }
  }
}
