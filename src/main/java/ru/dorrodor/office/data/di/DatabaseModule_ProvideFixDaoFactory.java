/*
 * Produces FixDao for the injection graph by feeding the AppDatabase from its provider into
 * DatabaseModule's provideFixDao, with null results rejected.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.FixDao;

public final class DatabaseModule_ProvideFixDaoFactory implements Factory<FixDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideFixDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FixDao get() {
    // The provider is read on every call rather than at construction, which keeps database
    // creation lazy. The module is called again each time.
    return provideFixDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideFixDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFixDaoFactory(databaseProvider);
  }

  public static FixDao provideFixDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFixDao(database));
  }
}
