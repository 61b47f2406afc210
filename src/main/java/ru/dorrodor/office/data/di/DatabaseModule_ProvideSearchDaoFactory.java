/*
 * Supplies the SearchDao by resolving the AppDatabase and handing it to
 * DatabaseModule.provideSearchDao. create() and the constructor only store the provider, so the
 * database is not touched until get() runs.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.SearchDao;

public final class DatabaseModule_ProvideSearchDaoFactory implements Factory<SearchDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideSearchDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchDao get() {
    return provideSearchDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSearchDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSearchDaoFactory(databaseProvider);
  }

  public static SearchDao provideSearchDao(AppDatabase database) {
    // A null dao stops here with an exception from Dagger's not-null check rather than reaching
    // the class that asked for it.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSearchDao(database));
  }
}
