/*
 * Forwards the Context and the BuildAppInfo to ServiceModule.provideUpdater and returns the
 * IUpdater as given, with no null check. The private constructor limits the class to its static
 * method.
 */
package ru.dorrodor.office.data.di;

import android.content.Context;
import ru.dorrodor.appupdater.IUpdater;
import ru.dorrodor.office.domain.models.BuildAppInfo;

/**
 * Static entry the component calls for ServiceModule.provideUpdater.
 */
public final class ServiceModule_ProvideUpdaterFactory {
  private ServiceModule_ProvideUpdaterFactory() {
  }

  public static IUpdater provideUpdater(Context context, BuildAppInfo appInfo) {
    return ServiceModule.INSTANCE.provideUpdater(context, appInfo);
  }
}
