/*
 * Declares one method through which a LogoutDialogFragment instance receives its dependencies.
 */
package ru.dorrodor.office.ui.logout;

public interface LogoutDialogFragment_GeneratedInjector {
  void injectLogoutDialogFragment(LogoutDialogFragment logoutDialogFragment);
}
