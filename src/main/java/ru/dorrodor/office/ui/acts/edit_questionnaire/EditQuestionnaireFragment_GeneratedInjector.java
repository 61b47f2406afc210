/*
 * Declares the hook Hilt uses to inject dependencies into EditQuestionnaireFragment.
 */
package ru.dorrodor.office.ui.acts.edit_questionnaire;

public interface EditQuestionnaireFragment_GeneratedInjector {
  void injectEditQuestionnaireFragment(EditQuestionnaireFragment editQuestionnaireFragment);
}
