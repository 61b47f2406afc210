/*
 * Passes the Context to ServiceModule.providePackageManager and returns the PackageManager
 * unchecked. The class cannot be instantiated.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Static entry the component calls for ServiceModule.providePackageManager.
 */
public final class ServiceModule_ProvidePackageManagerFactory {
  private ServiceModule_ProvidePackageManagerFactory() {
  }

  public static PackageManager providePackageManager(Context context) {
    return ServiceModule.INSTANCE.providePackageManager(context);
  }
}
