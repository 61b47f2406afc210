/*
 * Connects the injected AppDatabase to CachedTimestampDao consumers. get() reads the database
 * provider and routes the result through DatabaseModule.INSTANCE.provideCachedTimestampDao.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.CachedTimestampDao;

public final class DatabaseModule_ProvideCachedTimestampDaoFactory implements Factory<CachedTimestampDao> {
  /**
   * A provider is held rather than a resolved AppDatabase, so the database is requested lazily, at
   * the moment a DAO is asked for.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideCachedTimestampDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CachedTimestampDao get() {
    return provideCachedTimestampDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideCachedTimestampDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCachedTimestampDaoFactory(databaseProvider);
  }

  public static CachedTimestampDao provideCachedTimestampDao(AppDatabase database) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCachedTimestampDao(database));
  }
}
