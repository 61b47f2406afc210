/*
 * Returns Dispatchers.Main through DispatcherModule.INSTANCE. The class has a private constructor,
 * so only its static method is ever used.
 */
package ru.dorrodor.office.data.di;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Static entry the component calls for DispatcherModule.providesMainDispatcher.
 */
public final class DispatcherModule_ProvidesMainDispatcherFactory {
  private DispatcherModule_ProvidesMainDispatcherFactory() {
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    return DispatcherModule.INSTANCE.providesMainDispatcher();
  }
}
