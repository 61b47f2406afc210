/*
 * Exposes the true value from CitizensViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean.
 */
package ru.dorrodor.office.ui.citizens;

import dagger.internal.Factory;

public final class CitizensViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CitizensViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CitizensViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates this single shared instance on the first create call. One instance serves
   * every caller because the factory holds no state.
   */
  private static final class InstanceHolder {
    private static final CitizensViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CitizensViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
