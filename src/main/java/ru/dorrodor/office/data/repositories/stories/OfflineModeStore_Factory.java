/*
 * Supplies OfflineModeStore instances through Dagger's Factory interface. The OfflineMode
 * DataStore is fetched from the held provider only when get() runs, and is then handed to the
 * OfflineModeStore constructor.
 */
package ru.dorrodor.office.data.repositories.stories;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.domain.models.OfflineMode;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineModeStore_Factory implements Factory<OfflineModeStore> {
  private final Provider<DataStore<OfflineMode>> offlineStoreProvider;

  public OfflineModeStore_Factory(Provider<DataStore<OfflineMode>> offlineStoreProvider) {
    this.offlineStoreProvider = offlineStoreProvider;
  }

  @Override
  public OfflineModeStore get() {
    // The provider is asked on every call and no result is kept, so two calls yield two distinct
    // OfflineModeStore objects.
    return newInstance(offlineStoreProvider.get());
  }

  public static OfflineModeStore_Factory create(
      Provider<DataStore<OfflineMode>> offlineStoreProvider) {
    return new OfflineModeStore_Factory(offlineStoreProvider);
  }

  public static OfflineModeStore newInstance(DataStore<OfflineMode> offlineStore) {
    return new OfflineModeStore(offlineStore);
  }
}
