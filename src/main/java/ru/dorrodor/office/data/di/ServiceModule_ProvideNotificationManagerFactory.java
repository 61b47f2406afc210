/*
 * Passes the Context to ServiceModule.provideNotificationManager and returns the
 * NotificationManager without a null check. Only the static method is usable.
 */
package ru.dorrodor.office.data.di;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Static entry the component calls for ServiceModule.provideNotificationManager.
 */
public final class ServiceModule_ProvideNotificationManagerFactory {
  private ServiceModule_ProvideNotificationManagerFactory() {
  }

  public static NotificationManager provideNotificationManager(Context context) {
    return ServiceModule.INSTANCE.provideNotificationManager(context);
  }
}
