package ru.dorrodor.office.ui.main;

/**
 * The component implements this method to fill the injected fields of an existing MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
