/*
 * Gives the dependency graph a QuestionnaireTypeDao made from the AppDatabase. get() takes the
 * database from the stored provider and passes it to the static provideQuestionnaireTypeDao, which
 * asks DatabaseModule for the dao. Callers that already hold a database can call the static method
 * directly.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.act.QuestionnaireTypeDao;

public final class DatabaseModule_ProvideQuestionnaireTypeDaoFactory implements Factory<QuestionnaireTypeDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideQuestionnaireTypeDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public QuestionnaireTypeDao get() {
    return provideQuestionnaireTypeDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideQuestionnaireTypeDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideQuestionnaireTypeDaoFactory(databaseProvider);
  }

  public static QuestionnaireTypeDao provideQuestionnaireTypeDao(AppDatabase database) {
    // A null from the module method is not returned; Dagger's not-null check throws instead.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideQuestionnaireTypeDao(database));
  }
}
