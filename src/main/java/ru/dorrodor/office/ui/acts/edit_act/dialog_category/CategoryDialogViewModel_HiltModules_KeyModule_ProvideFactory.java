/*
 * Supplies the KeyModule flag to Dagger as a boxed Boolean, delegating to KeyModule.provide() so
 * the value is defined in one place.
 */
package ru.dorrodor.office.ui.acts.edit_act.dialog_category;

import dagger.internal.Factory;

public final class CategoryDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CategoryDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CategoryDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single shared factory until create() first reads
   * INSTANCE, and class initialization builds it exactly once.
   */
  private static final class InstanceHolder {
    private static final CategoryDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
