/*
 * Hands the Context to ServiceModule.provideContentResolver and returns its ContentResolver
 * unchecked. No instance of this class can be made.
 */
package ru.dorrodor.office.data.di;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Static entry the component calls for ServiceModule.provideContentResolver.
 */
public final class ServiceModule_ProvideContentResolverFactory {
  private ServiceModule_ProvideContentResolverFactory() {
  }

  public static ContentResolver provideContentResolver(Context context) {
    return ServiceModule.INSTANCE.provideContentResolver(context);
  }
}
