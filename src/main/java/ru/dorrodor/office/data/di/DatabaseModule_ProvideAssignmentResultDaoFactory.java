/*
 * Builds AssignmentResultDao instances for dependency injection. get() takes the AppDatabase from
 * its provider and hands it to the static provideAssignmentResultDao, which delegates to
 * DatabaseModule.INSTANCE.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.diary.AssignmentResultDao;

public final class DatabaseModule_ProvideAssignmentResultDaoFactory implements Factory<AssignmentResultDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideAssignmentResultDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AssignmentResultDao get() {
    return provideAssignmentResultDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAssignmentResultDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAssignmentResultDaoFactory(databaseProvider);
  }

  /**
   * This static entry lets injection code supply an already resolved database directly. A null
   * from the module is not returned: checkNotNullFromProvides turns it into a
   * NullPointerException.
   */
  public static AssignmentResultDao provideAssignmentResultDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAssignmentResultDao(database));
  }
}
