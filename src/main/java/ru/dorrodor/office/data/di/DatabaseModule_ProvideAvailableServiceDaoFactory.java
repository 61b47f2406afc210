/*
 * Resolves an AvailableServiceDao for injection in two steps. The stored Provider yields the
 * AppDatabase, then DatabaseModule's provideAvailableServiceDao turns it into the DAO, and a null
 * result is rejected.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.AvailableServiceDao;

public final class DatabaseModule_ProvideAvailableServiceDaoFactory implements Factory<AvailableServiceDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideAvailableServiceDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AvailableServiceDao get() {
    return provideAvailableServiceDao(databaseProvider.get());
  }

  /**
   * create and the public constructor are equivalent. The provider is stored as is and not called
   * until get() runs, so building the factory triggers no database lookup.
   */
  public static DatabaseModule_ProvideAvailableServiceDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAvailableServiceDaoFactory(databaseProvider);
  }

  public static AvailableServiceDao provideAvailableServiceDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAvailableServiceDao(database));
  }
}
