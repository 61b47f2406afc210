/*
 * Adds MedicalCitizensViewModel to two class-keyed multibinding maps under
 * MedicalCitizensViewModel.class: the view model itself as a ViewModel through BindsModule, and a
 * true marker through KeyModule.
 */
package ru.dorrodor.office.ui.medical.citizens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MedicalCitizensViewModel_HiltModules {
  private MedicalCitizensViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MedicalCitizensViewModel.class)
    public abstract ViewModel binds(MedicalCitizensViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MedicalCitizensViewModel.class)
    @SuppressWarnings("KotlinInternal")
    public static boolean provide() {
      // Marks MedicalCitizensViewModel.class as mapped in the Dagger graph.
      return true;
    }
  }
}
