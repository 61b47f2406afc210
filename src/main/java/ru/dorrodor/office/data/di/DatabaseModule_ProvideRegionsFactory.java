/*
 * Supplies a RegionDao for injection. Each get() takes the AppDatabase from the stored provider
 * and asks DatabaseModule.provideRegions for the dao, so this factory keeps no dao of its own. The
 * static provideRegions runs the same step for callers that already hold a database.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.RegionDao;

public final class DatabaseModule_ProvideRegionsFactory implements Factory<RegionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideRegionsFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegionDao get() {
    return provideRegions(databaseProvider.get());
  }

  public static DatabaseModule_ProvideRegionsFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideRegionsFactory(databaseProvider);
  }

  public static RegionDao provideRegions(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRegions(database));
  }
}
