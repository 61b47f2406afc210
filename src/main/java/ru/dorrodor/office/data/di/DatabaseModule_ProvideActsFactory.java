/*
 * Supplies an ActDao to Dagger's injection graph. It pulls an AppDatabase from the wrapped
 * provider and passes it to DatabaseModule's provideActs.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.act.ActDao;

public final class DatabaseModule_ProvideActsFactory implements Factory<ActDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideActsFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActDao get() {
    // Nothing is cached here. Every call fetches the database from the provider again and calls
    // the module's provideActs again.
    return provideActs(databaseProvider.get());
  }

  public static DatabaseModule_ProvideActsFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideActsFactory(databaseProvider);
  }

  public static ActDao provideActs(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideActs(database));
  }
}
