/*
 * Passes the Context and PackageManager straight to ServiceModule.provideAppInfo and returns the
 * BuildAppInfo as given, with no not-null check. The private constructor blocks instances.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import android.content.pm.PackageManager;
import ru.dorrodor.office.domain.models.BuildAppInfo;

/**
 * Static entry the component calls for ServiceModule.provideAppInfo.
 */
public final class ServiceModule_ProvideAppInfoFactory {
  private ServiceModule_ProvideAppInfoFactory() {
  }

  public static BuildAppInfo provideAppInfo(Context context, PackageManager packageManager) {
    return ServiceModule.INSTANCE.provideAppInfo(context, packageManager);
  }
}
