/*
 * Resolves DraftActDao from AppDatabase on demand. The provider is read inside get(), and the
 * result of the module's provideDraftActDao passes a non-null check before it is returned.
 */
package ru.dorrodor.office.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.act_draft.DraftActDao;

public final class DatabaseModule_ProvideDraftActDaoFactory implements Factory<DraftActDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideDraftActDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DraftActDao get() {
    // No instance is kept between calls, so two get() calls each repeat the database lookup and
    // the module call. Any sharing depends on the provider and the module.
    return provideDraftActDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideDraftActDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDraftActDaoFactory(databaseProvider);
  }

  public static DraftActDao provideDraftActDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDraftActDao(database));
  }
}
