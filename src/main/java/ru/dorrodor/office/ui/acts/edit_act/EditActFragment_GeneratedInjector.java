/*
 * Declares the single hook that injects dependencies into an EditActFragment.
 */
package ru.dorrodor.office.ui.acts.edit_act;

public interface EditActFragment_GeneratedInjector {
  void injectEditActFragment(EditActFragment editActFragment);
}
