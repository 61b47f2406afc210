/*
 * Supplies a ScheduleDao from the AppDatabase. The constructor stores the database provider, get()
 * resolves it and calls DatabaseModule.provideSchedule, and a null result makes Dagger's check
 * throw.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.ScheduleDao;

public final class DatabaseModule_ProvideScheduleFactory implements Factory<ScheduleDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideScheduleFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ScheduleDao get() {
    // The database is fetched again on every call, so whether callers share one depends on how its
    // provider is scoped.
    return provideSchedule(databaseProvider.get());
  }

  public static DatabaseModule_ProvideScheduleFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideScheduleFactory(databaseProvider);
  }

  public static ScheduleDao provideSchedule(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSchedule(database));
  }
}
