/*
 * Despite the factory's name, it binds CoordinateDao, so injection sites must request
 * CoordinateDao to receive it. get() takes AppDatabase from the provider and calls
 * DatabaseModule.INSTANCE.provideLocationDao.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.CoordinateDao;

public final class DatabaseModule_ProvideLocationDaoFactory implements Factory<CoordinateDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideLocationDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoordinateDao get() {
    return provideLocationDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideLocationDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideLocationDaoFactory(databaseProvider);
  }

  /**
   * Returns the module's CoordinateDao only if it is non-null. Otherwise checkNotNullFromProvides
   * throws NullPointerException.
   */
  public static CoordinateDao provideLocationDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLocationDao(database));
  }
}
