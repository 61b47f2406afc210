/*
 * Forwards the Context and the Moshi instance to ServiceModule.provideAuthDataStore and returns
 * its DataStore of Auth unchanged. No null check runs here, and the class cannot be instantiated.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.squareup.moshi.Moshi;
import ru.dorrodor.office.domain.models.Auth;

/**
 * Static entry the component calls for ServiceModule.provideAuthDataStore.
 */
public final class ServiceModule_ProvideAuthDataStoreFactory {
  private ServiceModule_ProvideAuthDataStoreFactory() {
  }

  public static DataStore<Auth> provideAuthDataStore(Context context, Moshi moshi) {
    return ServiceModule.INSTANCE.provideAuthDataStore(context, moshi);
  }
}
