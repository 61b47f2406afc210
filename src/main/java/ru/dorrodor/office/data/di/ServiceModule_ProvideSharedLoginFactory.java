/*
 * Passes the Context to ServiceModule.provideSharedLogin and returns those SharedPreferences
 * unchecked. The private constructor blocks instances.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static entry the component calls for ServiceModule.provideSharedLogin.
 */
public final class ServiceModule_ProvideSharedLoginFactory {
  private ServiceModule_ProvideSharedLoginFactory() {
  }

  public static SharedPreferences provideSharedLogin(Context context) {
    return ServiceModule.INSTANCE.provideSharedLogin(context);
  }
}
