/*
 * Declares one method through which a LoginFragment instance receives its dependencies.
 */
package ru.dorrodor.office.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
