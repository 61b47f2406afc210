/*
 * Declares one method through which an implementing component injects dependencies into a given
 * MedicalCardFragment.
 */
package ru.dorrodor.office.ui.medical.card;

public interface MedicalCardFragment_GeneratedInjector {
  void injectMedicalCardFragment(MedicalCardFragment medicalCardFragment);
}
