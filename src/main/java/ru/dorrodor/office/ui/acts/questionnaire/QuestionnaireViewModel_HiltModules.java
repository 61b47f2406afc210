/*
 * Registers QuestionnaireViewModel in Hilt's view-model map through two Dagger modules.
 * BindsModule maps the class key to the view model as a ViewModel. KeyModule maps the same key to
 * true, which marks the class as available.
 */
package ru.dorrodor.office.ui.acts.questionnaire;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuestionnaireViewModel_HiltModules {
  private QuestionnaireViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuestionnaireViewModel.class)
    public abstract ViewModel binds(QuestionnaireViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuestionnaireViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
