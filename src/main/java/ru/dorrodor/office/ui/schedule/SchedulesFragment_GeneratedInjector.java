/*
 * Entry point through which a Dagger component injects a SchedulesFragment.
 */
package ru.dorrodor.office.ui.schedule;

public interface SchedulesFragment_GeneratedInjector {
  void injectSchedulesFragment(SchedulesFragment schedulesFragment);
}
