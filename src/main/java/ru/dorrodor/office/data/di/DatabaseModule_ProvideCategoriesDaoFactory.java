/*
 * Produces the CategoryDao binding. Each get() call obtains AppDatabase from the provider, then
 * the static provideCategoriesDao asks DatabaseModule for the DAO and checks that it is non-null.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.CategoryDao;

public final class DatabaseModule_ProvideCategoriesDaoFactory implements Factory<CategoryDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideCategoriesDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryDao get() {
    return provideCategoriesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideCategoriesDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCategoriesDaoFactory(databaseProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the database. The same null
   * check applies on this path.
   */
  public static CategoryDao provideCategoriesDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCategoriesDao(database));
  }
}
