/*
 * Supplies DiaryDao for injection. get() resolves AppDatabase through the stored provider and
 * passes it to provideDiaryDao, the static path that calls DatabaseModule.INSTANCE and null-checks
 * the result.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.diary.DiaryDao;

public final class DatabaseModule_ProvideDiaryDaoFactory implements Factory<DiaryDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideDiaryDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DiaryDao get() {
    return provideDiaryDao(databaseProvider.get());
  }

  /**
   * A static factory method equivalent to the constructor. No database is requested until get() is
   * called.
   */
  public static DatabaseModule_ProvideDiaryDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDiaryDaoFactory(databaseProvider);
  }

  public static DiaryDao provideDiaryDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDiaryDao(database));
  }
}
