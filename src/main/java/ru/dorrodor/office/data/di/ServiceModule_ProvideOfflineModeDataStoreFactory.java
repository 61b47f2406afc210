/*
 * Forwards the Context and the Moshi instance to ServiceModule.provideOfflineModeDataStore and
 * returns the DataStore of OfflineMode unchanged. No null check runs here, and the private
 * constructor blocks instances.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.squareup.moshi.Moshi;
import ru.dorrodor.office.domain.models.OfflineMode;

/**
 * Static entry the component calls for ServiceModule.provideOfflineModeDataStore.
 */
public final class ServiceModule_ProvideOfflineModeDataStoreFactory {
  private ServiceModule_ProvideOfflineModeDataStoreFactory() {
  }

  public static DataStore<OfflineMode> provideOfflineModeDataStore(Context context, Moshi moshi) {
    return ServiceModule.INSTANCE.provideOfflineModeDataStore(context, moshi);
  }
}
