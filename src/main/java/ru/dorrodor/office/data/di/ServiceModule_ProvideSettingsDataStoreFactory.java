/*
 * Forwards only the Context, with no Moshi, to ServiceModule.provideSettingsDataStore and returns
 * the DataStore of Settings unchanged. No null check runs here, and the class cannot be
 * instantiated.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import ru.dorrodor.office.ui.setting.Settings;

/**
 * Static entry the component calls for ServiceModule.provideSettingsDataStore.
 */
public final class ServiceModule_ProvideSettingsDataStoreFactory {
  private ServiceModule_ProvideSettingsDataStoreFactory() {
  }

  public static DataStore<Settings> provideSettingsDataStore(Context context) {
    return ServiceModule.INSTANCE.provideSettingsDataStore(context);
  }
}
