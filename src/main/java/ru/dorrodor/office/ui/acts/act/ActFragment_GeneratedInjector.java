/*
 * Declares the single hook that injects dependencies into an ActFragment.
 */
package ru.dorrodor.office.ui.acts.act;

public interface ActFragment_GeneratedInjector {
  void injectActFragment(ActFragment actFragment);
}
