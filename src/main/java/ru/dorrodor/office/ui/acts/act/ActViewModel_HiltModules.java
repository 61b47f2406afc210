/*
 * Registers ActViewModel in two maps keyed by its class: once bound as a ViewModel of its concrete
 * type, and once as a true flag under the same key.
 */
package ru.dorrodor.office.ui.acts.act;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActViewModel_HiltModules {
  /**
   * Private constructors keep the outer holder and both modules from being instantiated.
   */
  private ActViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActViewModel.class)
    public abstract ViewModel binds(ActViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActViewModel.class)
    public static boolean provide() {
         return true;
    }
  }
}
