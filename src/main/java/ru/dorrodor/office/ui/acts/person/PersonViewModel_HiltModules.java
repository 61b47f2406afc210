/*
 * Registers PersonViewModel with Hilt through two map multibindings keyed by its class. One maps
 * the key to the ViewModel type and the other marks the key as present.
 */
package ru.dorrodor.office.ui.acts.person;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PersonViewModel_HiltModules {
  private PersonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PersonViewModel.class)
    public abstract ViewModel binds(PersonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only flags membership, because lookups key on the class and not on this
     * boolean.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PersonViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
