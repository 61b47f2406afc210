/*
 * Supplies MedicalDao on request. get() obtains AppDatabase from the stored provider, then
 * provideMedicalDao delegates to DatabaseModule.INSTANCE and enforces a non-null result.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.medical.MedicalDao;

public final class DatabaseModule_ProvideMedicalDaoFactory implements Factory<MedicalDao> {
  /**
   * The factory's only state. It is final and set once, so a factory instance always reads the
   * same provider.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideMedicalDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MedicalDao get() {
    return provideMedicalDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideMedicalDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMedicalDaoFactory(databaseProvider);
  }

  public static MedicalDao provideMedicalDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMedicalDao(database));
  }
}
