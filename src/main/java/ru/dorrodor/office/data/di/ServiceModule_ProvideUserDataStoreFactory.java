/*
 * Forwards the Context and the Moshi instance to ServiceModule.provideUserDataStore and returns
 * the DataStore of User unchanged. No null check runs here, and the class cannot be instantiated.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import com.squareup.moshi.Moshi;
import ru.dorrodor.office.domain.models.User;

/**
 * Static entry the component calls for ServiceModule.provideUserDataStore.
 */
public final class ServiceModule_ProvideUserDataStoreFactory {
  private ServiceModule_ProvideUserDataStoreFactory() {
  }

  public static DataStore<User> provideUserDataStore(Context context, Moshi moshi) {
    return ServiceModule.INSTANCE.provideUserDataStore(context, moshi);
  }
}
