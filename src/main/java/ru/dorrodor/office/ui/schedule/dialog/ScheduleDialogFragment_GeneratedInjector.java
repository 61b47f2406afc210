/*
 * Entry point through which a Dagger component injects a ScheduleDialogFragment.
 */
package ru.dorrodor.office.ui.schedule.dialog;

public interface ScheduleDialogFragment_GeneratedInjector {
  void injectScheduleDialogFragment(ScheduleDialogFragment scheduleDialogFragment);
}
