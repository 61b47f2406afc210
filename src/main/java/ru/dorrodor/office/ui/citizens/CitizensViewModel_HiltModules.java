/*
 * Registers CitizensViewModel through two Dagger modules keyed by the same lazily loaded class
 * key. BindsModule places the injected instance into a map of ViewModel, and KeyModule places true
 * into a Boolean map under that key. The outer class is never instantiated.
 */
package ru.dorrodor.office.ui.citizens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CitizensViewModel_HiltModules {
  private CitizensViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CitizensViewModel.class)
    public abstract ViewModel binds(CitizensViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CitizensViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
