/*
 * Exposes KeyModule.provide through the Factory interface. create returns one shared instance held
 * in InstanceHolder, which the JVM initializes on first access, and get() boxes the result of
 * provide.
 */
package ru.dorrodor.office.ui.fix;

import dagger.internal.Factory;

public final class FixScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FixScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FixScheduleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FixScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FixScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
