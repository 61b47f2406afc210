/*
 * Declares the one method through which an EditAssignment receives its dependencies.
 */
package ru.dorrodor.office.ui.fix.dialog;

public interface EditAssignment_GeneratedInjector {
  void injectEditAssignment(EditAssignment editAssignment);
}
