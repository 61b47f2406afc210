/*
 * Dagger factory for the boolean that KeyModule contributes for RegionViewModel. Both get and
 * provide delegate to KeyModule.provide, so the value is always true.
 */
package ru.dorrodor.office.ui.region;

import dagger.internal.Factory;

public final class RegionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single shared factory until create first reads INSTANCE,
   * and JVM class initialization keeps it to one instance.
   */
  private static final class InstanceHolder {
    private static final RegionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
