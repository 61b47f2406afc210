/*
 * Registers EditScheduleViewModel through two Dagger modules keyed by the same lazily loaded class
 * key. BindsModule contributes the injected instance to a map of ViewModel, and KeyModule
 * contributes true to a Boolean map under that key. The private constructors keep the holder
 * classes from being instantiated.
 */
package ru.dorrodor.office.ui.edit_schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditScheduleViewModel_HiltModules {
  private EditScheduleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditScheduleViewModel.class)
    public abstract ViewModel binds(EditScheduleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditScheduleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
