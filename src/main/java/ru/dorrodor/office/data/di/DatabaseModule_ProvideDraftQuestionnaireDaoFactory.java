/*
 * Links AppDatabase to DraftQuestionnaireDao consumers. The constructor only stores the provider,
 * get() fetches the database, and the static method asks DatabaseModule.INSTANCE for the DAO and
 * rejects null.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao;

public final class DatabaseModule_ProvideDraftQuestionnaireDaoFactory implements Factory<DraftQuestionnaireDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideDraftQuestionnaireDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DraftQuestionnaireDao get() {
    return provideDraftQuestionnaireDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideDraftQuestionnaireDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDraftQuestionnaireDaoFactory(databaseProvider);
  }

  /**
   * Public and static, so callers holding an AppDatabase can obtain the DAO without a Provider.
   * Preconditions.checkNotNullFromProvides throws NullPointerException when the module returns
   * null.
   */
  public static DraftQuestionnaireDao provideDraftQuestionnaireDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDraftQuestionnaireDao(database));
  }
}
