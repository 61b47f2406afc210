/*
 * Forwards the Context to ServiceModule.provideLocationManager and returns the LocationManager
 * unchecked. The class cannot be instantiated.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import android.location.LocationManager;

/**
 * Static entry the component calls for ServiceModule.provideLocationManager.
 */
public final class ServiceModule_ProvideLocationManagerFactory {
  private ServiceModule_ProvideLocationManagerFactory() {
  }

  public static LocationManager provideLocationManager(Context context) {
    return ServiceModule.INSTANCE.provideLocationManager(context);
  }
}
