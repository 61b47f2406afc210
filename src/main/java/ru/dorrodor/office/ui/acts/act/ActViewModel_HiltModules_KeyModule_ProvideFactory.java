/*
 * Exposes the act module's true flag through a Factory. get boxes the result of the static
 * provide, which delegates to KeyModule.provide, and create returns one shared instance built on
 * first use.
 */
package ru.dorrodor.office.ui.acts.act;

import dagger.internal.Factory;

public final class ActViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ActViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
