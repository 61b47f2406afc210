/*
 * Declares the method through which an EditScheduleFragment receives its injected dependencies.
 */
package ru.dorrodor.office.ui.edit_schedule;

public interface EditScheduleFragment_GeneratedInjector {
  void injectEditScheduleFragment(EditScheduleFragment editScheduleFragment);
}
