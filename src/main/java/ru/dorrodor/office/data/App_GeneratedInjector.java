/*
 * Declares injectApp, through which a component fills an App instance's dependencies.
 */
package ru.dorrodor.office.data;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
