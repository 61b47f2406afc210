package ru.dorrodor.office.data.di;

import kotlinx.coroutines.CoroutineScope;

/**
 * Static entry the component calls for DispatcherModule.provideScope.
 */
public final class DispatcherModule_ProvideScopeFactory {
  private DispatcherModule_ProvideScopeFactory() {
  }

  public static CoroutineScope provideScope() {
    return DispatcherModule.INSTANCE.provideScope();
  }
}
