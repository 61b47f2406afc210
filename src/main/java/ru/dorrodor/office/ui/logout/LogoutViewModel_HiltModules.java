/*
 * Adds LogoutViewModel to two class-keyed multibinding maps under one key. KeyModule maps the key
 * to a true marker, and BindsModule maps it to the LogoutViewModel, typed as ViewModel. A lookup
 * by that class finds both entries.
 */
package ru.dorrodor.office.ui.logout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogoutViewModel_HiltModules {
  private LogoutViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogoutViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogoutViewModel.class)
    public abstract ViewModel binds(LogoutViewModel vm);
  }
}
