/*
 * Creates MedicalDictionaryDao for dependency injection. The factory keeps only a Provider of
 * AppDatabase, and get() resolves it and routes the database through DatabaseModule's
 * provideMedicalDictionaryDao.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.medical.MedicalDictionaryDao;

public final class DatabaseModule_ProvideMedicalDictionaryDaoFactory implements Factory<MedicalDictionaryDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideMedicalDictionaryDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MedicalDictionaryDao get() {
    return provideMedicalDictionaryDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideMedicalDictionaryDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMedicalDictionaryDaoFactory(databaseProvider);
  }

  public static MedicalDictionaryDao provideMedicalDictionaryDao(AppDatabase database) {
    // A null return from the module is not passed on: checkNotNullFromProvides throws
    // NullPointerException, so callers of get() never receive null here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMedicalDictionaryDao(database));
  }
}
