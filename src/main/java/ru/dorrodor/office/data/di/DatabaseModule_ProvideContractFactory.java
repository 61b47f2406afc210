/*
 * Hands out ContractDao objects for dependency injection. The factory holds only a Provider of
 * AppDatabase and defers both the database lookup and the module call until get().
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.ContractDao;

public final class DatabaseModule_ProvideContractFactory implements Factory<ContractDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideContractFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContractDao get() {
    return provideContract(databaseProvider.get());
  }

  public static DatabaseModule_ProvideContractFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideContractFactory(databaseProvider);
  }

  /**
   * Delegates to the module's provideContract and passes its result through
   * checkNotNullFromProvides, which throws NullPointerException on null.
   */
  public static ContractDao provideContract(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideContract(database));
  }
}
