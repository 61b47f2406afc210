/*
 * Exposes the true value from CitizenDialogViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean, boxing it in get.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen;

import dagger.internal.Factory;

public final class CitizenDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CitizenDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CitizenDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates this single shared instance on the first create call. One instance serves all
   * callers because the factory keeps no state.
   */
  private static final class InstanceHolder {
    private static final CitizenDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CitizenDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
