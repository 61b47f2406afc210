/*
 * Declares the single method that injects dependencies into a search fragment.
 */
package ru.dorrodor.office.ui.acts.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
