/*
 * Provides CitizenDao to injection sites by chaining the AppDatabase provider into
 * DatabaseModule's provideCitizen and rejecting a null return.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.CitizenDao;

public final class DatabaseModule_ProvideCitizenFactory implements Factory<CitizenDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideCitizenFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CitizenDao get() {
    // The database provider is consulted before the module call. Any exception from obtaining the
    // database therefore surfaces here, before provideCitizen runs.
    return provideCitizen(databaseProvider.get());
  }

  public static DatabaseModule_ProvideCitizenFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCitizenFactory(databaseProvider);
  }

  public static CitizenDao provideCitizen(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCitizen(database));
  }
}
