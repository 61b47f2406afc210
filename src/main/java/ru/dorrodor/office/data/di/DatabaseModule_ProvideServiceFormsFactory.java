/*
 * Supplies a ServiceFormDao. On every get() it resolves the AppDatabase provider and calls
 * DatabaseModule.provideServiceForms, then passes the result through Dagger's not-null check. The
 * static provideServiceForms does the same work without a provider, for callers that already have
 * the database.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.ServiceFormDao;

public final class DatabaseModule_ProvideServiceFormsFactory implements Factory<ServiceFormDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideServiceFormsFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceFormDao get() {
    return provideServiceForms(databaseProvider.get());
  }

  public static DatabaseModule_ProvideServiceFormsFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideServiceFormsFactory(databaseProvider);
  }

  public static ServiceFormDao provideServiceForms(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideServiceForms(database));
  }
}
