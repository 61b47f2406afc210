/*
 * Returns Dispatchers.IO through DispatcherModule.INSTANCE. The private constructor leaves the
 * class usable only through its static method.
 */
package ru.dorrodor.office.data.di;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Static entry the component calls for DispatcherModule.providesIoDispatcher.
 */
public final class DispatcherModule_ProvidesIoDispatcherFactory {
  private DispatcherModule_ProvidesIoDispatcherFactory() {
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    return DispatcherModule.INSTANCE.providesIoDispatcher();
  }
}
