/*
 * Exposes KeyModule.provide through the Factory interface. create returns one shared instance held
 * in InstanceHolder, which the JVM initializes on first access, and get() boxes the result of
 * provide.
 */
package ru.dorrodor.office.ui.fix.dialog;

import dagger.internal.Factory;

public final class EditAssignmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditAssignmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditAssignmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EditAssignmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditAssignmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
