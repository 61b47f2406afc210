/*
 * Produces SettingsStore objects for Dagger by wrapping the DataStore of Settings that the held
 * provider returns when get() is called. The Settings type comes from the UI settings package, not
 * the domain models.
 */
package ru.dorrodor.office.data.repositories.stories;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.ui.setting.Settings;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsStore_Factory implements Factory<SettingsStore> {
  private final Provider<DataStore<Settings>> settingsStoreProvider;

  public SettingsStore_Factory(Provider<DataStore<Settings>> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public SettingsStore get() {
    // Nothing is cached, so every get() yields a new SettingsStore.
    return newInstance(settingsStoreProvider.get());
  }

  public static SettingsStore_Factory create(Provider<DataStore<Settings>> settingsStoreProvider) {
    return new SettingsStore_Factory(settingsStoreProvider);
  }

  public static SettingsStore newInstance(DataStore<Settings> settingsStore) {
    return new SettingsStore(settingsStore);
  }
}
