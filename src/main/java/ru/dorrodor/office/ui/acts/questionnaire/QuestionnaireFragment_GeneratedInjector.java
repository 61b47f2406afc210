/*
 * Declares the single method that injects dependencies into a questionnaire fragment.
 */
package ru.dorrodor.office.ui.acts.questionnaire;

public interface QuestionnaireFragment_GeneratedInjector {
  void injectQuestionnaireFragment(QuestionnaireFragment questionnaireFragment);
}
