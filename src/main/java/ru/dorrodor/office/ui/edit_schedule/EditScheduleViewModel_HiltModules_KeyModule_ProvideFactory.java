/*
 * Exposes the true value from EditScheduleViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean, boxing it in get.
 */
package ru.dorrodor.office.ui.edit_schedule;

import dagger.internal.Factory;

public final class EditScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditScheduleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates this single shared instance on the first create call. Every caller can share
   * it because the factory holds no state.
   */
  private static final class InstanceHolder {
    private static final EditScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
