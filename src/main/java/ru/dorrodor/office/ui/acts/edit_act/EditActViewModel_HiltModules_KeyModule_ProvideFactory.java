/*
 * Exposes the edit module's true flag through a Factory. get boxes what the static provide
 * returns, provide delegates to KeyModule.provide, and create always returns one shared instance
 * built on first use.
 */
package ru.dorrodor.office.ui.acts.edit_act;

import dagger.internal.Factory;

public final class EditActViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditActViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditActViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EditActViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditActViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
