/*
 * Produces QuestionDao for injection. It resolves AppDatabase from the stored provider and asks
 * DatabaseModule.INSTANCE.provideQuestionDao for the DAO, which must not be null.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.act.QuestionDao;

public final class DatabaseModule_ProvideQuestionDaoFactory implements Factory<QuestionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideQuestionDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public QuestionDao get() {
    // Each call repeats the database lookup and the module call. This class keeps no copy of the
    // result between calls.
    return provideQuestionDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideQuestionDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideQuestionDaoFactory(databaseProvider);
  }

  public static QuestionDao provideQuestionDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideQuestionDao(database));
  }
}
