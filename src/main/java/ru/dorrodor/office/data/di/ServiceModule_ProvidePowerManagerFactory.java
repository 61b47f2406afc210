/*
 * Passes the Context to ServiceModule.providePowerManager and returns the PowerManager without a
 * null check. Only the static method is usable.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import android.os.PowerManager;

/**
 * Static entry the component calls for ServiceModule.providePowerManager.
 */
public final class ServiceModule_ProvidePowerManagerFactory {
  private ServiceModule_ProvidePowerManagerFactory() {
  }

  public static PowerManager providePowerManager(Context context) {
    return ServiceModule.INSTANCE.providePowerManager(context);
  }
}
