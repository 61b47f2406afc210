/*
 * Declares the one method that receives a SettingsFragment for member injection.
 */
package ru.dorrodor.office.ui.setting;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
