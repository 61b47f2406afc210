/*
 * Declares the one method that receives a StartFragment for member injection.
 */
package ru.dorrodor.office.ui.start;

public interface StartFragment_GeneratedInjector {
  void injectStartFragment(StartFragment startFragment);
}
