/*
 * Provides PersonDao by chaining the AppDatabase provider into
 * DatabaseModule.INSTANCE.providePersons, with a null result rejected by a NullPointerException.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.PersonDao;

public final class DatabaseModule_ProvidePersonsFactory implements Factory<PersonDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidePersonsFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersonDao get() {
    // The database is fetched at call time, so constructing this factory or calling create never
    // touches the database provider. Each call repeats the lookup.
    return providePersons(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePersonsFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePersonsFactory(databaseProvider);
  }

  public static PersonDao providePersons(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePersons(database));
  }
}
