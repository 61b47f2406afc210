/*
 * Declares the one method through which a FixScheduleFragment receives its dependencies.
 */
package ru.dorrodor.office.ui.fix;

public interface FixScheduleFragment_GeneratedInjector {
  void injectFixScheduleFragment(FixScheduleFragment fixScheduleFragment);
}
