/*
 * Declares the method through which a CitizenDialogFragment receives its injected dependencies.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen;

public interface CitizenDialogFragment_GeneratedInjector {
  void injectCitizenDialogFragment(CitizenDialogFragment citizenDialogFragment);
}
