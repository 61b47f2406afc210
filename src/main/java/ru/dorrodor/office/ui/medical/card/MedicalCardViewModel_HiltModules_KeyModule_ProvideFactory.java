/*
 * Supplies the KeyModule flag as a Factory: create() hands out one shared instance held in
 * InstanceHolder, and both get() and the static provide() delegate to KeyModule.provide().
 */
package ru.dorrodor.office.ui.medical.card;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MedicalCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean result is autoboxed through Boolean.valueOf, so every call returns Boolean.TRUE.
    return provide();
  }

  public static MedicalCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MedicalCardViewModel_HiltModules.KeyModule.provide();
  }

  // JVM class initialization creates INSTANCE once, on first access from create().
  private static final class InstanceHolder {
    private static final MedicalCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MedicalCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
