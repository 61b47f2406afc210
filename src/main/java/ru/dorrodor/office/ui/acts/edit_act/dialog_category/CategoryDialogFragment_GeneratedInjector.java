/*
 * Declares the hook Hilt uses to inject dependencies into CategoryDialogFragment.
 */
package ru.dorrodor.office.ui.acts.edit_act.dialog_category;

public interface CategoryDialogFragment_GeneratedInjector {
  void injectCategoryDialogFragment(CategoryDialogFragment categoryDialogFragment);
}
