/*
 * Declares the hook Hilt uses to inject dependencies into PersonFragment.
 */
package ru.dorrodor.office.ui.acts.person;

public interface PersonFragment_GeneratedInjector {
  void injectPersonFragment(PersonFragment personFragment);
}
