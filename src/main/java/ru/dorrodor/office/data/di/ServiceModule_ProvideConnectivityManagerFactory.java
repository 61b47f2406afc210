/*
 * Forwards the Context to ServiceModule.provideConnectivityManager and returns the result as is,
 * without a null check. The private constructor limits the class to its static method.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Static entry the component calls for ServiceModule.provideConnectivityManager.
 */
public final class ServiceModule_ProvideConnectivityManagerFactory {
  private ServiceModule_ProvideConnectivityManagerFactory() {
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    return ServiceModule.INSTANCE.provideConnectivityManager(context);
  }
}
