/*
 * Supplies PlanDao to injection sites. The stored AppDatabase provider is read in get(), and the
 * database is passed to DatabaseModule's providePlan.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.PlanDao;

public final class DatabaseModule_ProvidePlanFactory implements Factory<PlanDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidePlanFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlanDao get() {
    return providePlan(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePlanFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePlanFactory(databaseProvider);
  }

  public static PlanDao providePlan(AppDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if providePlan returns null, so get()
    // either yields a PlanDao or fails.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePlan(database));
  }
}
