/*
 * Forwards the Context to ServiceModule.provideLocationService and returns its ILocationService as
 * is, with no null check. The private constructor blocks instances.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import ru.dorrodor.geobase.ILocationService;

/**
 * Static entry the component calls for ServiceModule.provideLocationService.
 */
public final class ServiceModule_ProvideLocationServiceFactory {
  private ServiceModule_ProvideLocationServiceFactory() {
  }

  public static ILocationService provideLocationService(Context context) {
    return ServiceModule.INSTANCE.provideLocationService(context);
  }
}
