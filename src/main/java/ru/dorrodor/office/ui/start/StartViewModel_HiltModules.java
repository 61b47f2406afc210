/*
 * Registers StartViewModel in two maps keyed by its class. BindsModule puts the injected view
 * model in as a ViewModel, and KeyModule puts true under the same key.
 */
package ru.dorrodor.office.ui.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartViewModel_HiltModules {
  /**
   * Serves only as a holder for the nested modules and cannot be instantiated.
   */
  private StartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StartViewModel.class)
    public abstract ViewModel binds(StartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StartViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
