/*
 * Forwards the Context and the Moshi instance to ServiceModule.provideParametersDataStore and
 * returns its DataStore of Parameters as given. No null check is made, and no instance can be
 * created.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.squareup.moshi.Moshi;
import ru.dorrodor.office.domain.models.Parameters;

/**
 * Static entry the component calls for ServiceModule.provideParametersDataStore.
 */
public final class ServiceModule_ProvideParametersDataStoreFactory {
  private ServiceModule_ProvideParametersDataStoreFactory() {
  }

  public static DataStore<Parameters> provideParametersDataStore(Context context, Moshi moshi) {
    return ServiceModule.INSTANCE.provideParametersDataStore(context, moshi);
  }
}
