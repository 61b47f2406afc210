/*
 * Registers CitizenDialogViewModel through two Dagger modules that share one lazily loaded class
 * key. BindsModule places the injected instance into a map of ViewModel, and KeyModule places true
 * into a Boolean map under the same key. The private constructors keep every holder class from
 * being instantiated.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CitizenDialogViewModel_HiltModules {
  private CitizenDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CitizenDialogViewModel.class)
    public abstract ViewModel binds(CitizenDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CitizenDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
