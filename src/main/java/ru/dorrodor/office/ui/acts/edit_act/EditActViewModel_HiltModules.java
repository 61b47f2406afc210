/*
 * Registers EditActViewModel in two maps keyed by its class: once bound as a ViewModel of its
 * concrete type, and once as a true flag under the same key.
 */
package ru.dorrodor.office.ui.acts.edit_act;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditActViewModel_HiltModules {
  /**
   * Private constructors prevent instantiating the holder or either module.
   */
  private EditActViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditActViewModel.class)
    public abstract ViewModel binds(EditActViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditActViewModel.class)
    public static boolean provide() {
         return true;
    }
  }
}
