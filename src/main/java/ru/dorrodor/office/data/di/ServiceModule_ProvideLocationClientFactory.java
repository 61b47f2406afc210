/*
 * Hands the Context to ServiceModule.provideLocationClient and returns the
 * FusedLocationProviderClient without a null check. The private constructor keeps the class
 * static-only.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Static entry the component calls for ServiceModule.provideLocationClient.
 */
public final class ServiceModule_ProvideLocationClientFactory {
  private ServiceModule_ProvideLocationClientFactory() {
  }

  public static FusedLocationProviderClient provideLocationClient(Context context) {
    return ServiceModule.INSTANCE.provideLocationClient(context);
  }
}
