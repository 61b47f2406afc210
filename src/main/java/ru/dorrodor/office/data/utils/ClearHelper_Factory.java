/*
 * Assembles a ClearHelper from eight dependencies: the app database, two DAOs, a SharedPreferences
 * instance, and four typed DataStores for settings, offline mode, auth and parameters. Each
 * dependency sits behind its own provider. get() resolves all eight only at call time, in
 * constructor order, and passes them to newInstance. The static create and newInstance methods
 * mirror the constructors, so either the factory or the helper can be built directly.
 */
package ru.dorrodor.office.data.utils;

import android.content.SharedPreferences;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.data.db.AppDatabase;
import ru.dorrodor.office.data.db.CachedTimestampDao;
import ru.dorrodor.office.data.db.RegionDao;
import ru.dorrodor.office.domain.models.Auth;
import ru.dorrodor.office.domain.models.OfflineMode;
import ru.dorrodor.office.domain.models.Parameters;
import ru.dorrodor.office.ui.setting.Settings;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearHelper_Factory implements Factory<ClearHelper> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<RegionDao> regionDaoProvider;

  private final Provider<CachedTimestampDao> timestampDaoProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<DataStore<Settings>> settingsStoreProvider;

  private final Provider<DataStore<OfflineMode>> offlineStoreProvider;

  private final Provider<DataStore<Auth>> authStoreProvider;

  private final Provider<DataStore<Parameters>> parametersStoreProvider;

  // Providers are only stored here and none is called, so building the factory does not open the
  // database or any store.
  public ClearHelper_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<RegionDao> regionDaoProvider, Provider<CachedTimestampDao> timestampDaoProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DataStore<Settings>> settingsStoreProvider,
      Provider<DataStore<OfflineMode>> offlineStoreProvider,
      Provider<DataStore<Auth>> authStoreProvider,
      Provider<DataStore<Parameters>> parametersStoreProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.regionDaoProvider = regionDaoProvider;
    this.timestampDaoProvider = timestampDaoProvider;
    this.prefsProvider = prefsProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.offlineStoreProvider = offlineStoreProvider;
    this.authStoreProvider = authStoreProvider;
    this.parametersStoreProvider = parametersStoreProvider;
  }

  @Override
  public ClearHelper get() {
    // Argument order must match ClearHelper's constructor. The providers are called left to right,
    // so the database is resolved first and the four DataStores last. A new ClearHelper is built
    // on each call.
    return newInstance(appDatabaseProvider.get(), regionDaoProvider.get(), timestampDaoProvider.get(), prefsProvider.get(), settingsStoreProvider.get(), offlineStoreProvider.get(), authStoreProvider.get(), parametersStoreProvider.get());
  }

  public static ClearHelper_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<RegionDao> regionDaoProvider, Provider<CachedTimestampDao> timestampDaoProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<DataStore<Settings>> settingsStoreProvider,
      Provider<DataStore<OfflineMode>> offlineStoreProvider,
      Provider<DataStore<Auth>> authStoreProvider,
      Provider<DataStore<Parameters>> parametersStoreProvider) {
    return new ClearHelper_Factory(appDatabaseProvider, regionDaoProvider, timestampDaoProvider, prefsProvider, settingsStoreProvider, offlineStoreProvider, authStoreProvider, parametersStoreProvider);
  }

  // Each parameter has a distinct type, so swapping any two arguments in a call to this method
  // would fail to compile.
  public static ClearHelper newInstance(AppDatabase appDatabase, RegionDao regionDao,
      CachedTimestampDao timestampDao, SharedPreferences prefs,
      DataStore<Settings> settingsStore, DataStore<OfflineMode> offlineStore,
      DataStore<Auth> authStore, DataStore<Parameters> parametersStore) {
    return new ClearHelper(appDatabase, regionDao, timestampDao, prefs, settingsStore, offlineStore, authStore, parametersStore);
  }
}
