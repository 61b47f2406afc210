/*
 * Declares the method through which a CitizensFragment receives its injected dependencies.
 */
package ru.dorrodor.office.ui.citizens;

public interface CitizensFragment_GeneratedInjector {
  void injectCitizensFragment(CitizensFragment citizensFragment);
}
