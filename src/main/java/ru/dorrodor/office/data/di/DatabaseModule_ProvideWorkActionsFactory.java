/*
 * Supplies the WorkActionDao from the AppDatabase. get() resolves the stored database provider on
 * each call and forwards to the static provideWorkActions, which calls
 * DatabaseModule.provideWorkActions and throws through Dagger's not-null check if the module
 * returns null.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.WorkActionDao;

public final class DatabaseModule_ProvideWorkActionsFactory implements Factory<WorkActionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideWorkActionsFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkActionDao get() {
    return provideWorkActions(databaseProvider.get());
  }

  public static DatabaseModule_ProvideWorkActionsFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideWorkActionsFactory(databaseProvider);
  }

  public static WorkActionDao provideWorkActions(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWorkActions(database));
  }
}
