/*
 * Declares one method through which an implementing component injects dependencies into a given
 * MedicalCitizensFragment.
 */
package ru.dorrodor.office.ui.medical.citizens;

public interface MedicalCitizensFragment_GeneratedInjector {
  void injectMedicalCitizensFragment(MedicalCitizensFragment medicalCitizensFragment);
}
