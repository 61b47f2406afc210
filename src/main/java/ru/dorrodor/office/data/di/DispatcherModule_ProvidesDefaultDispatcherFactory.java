/*
 * Returns Dispatchers.Default through the Kotlin module object's INSTANCE. The private constructor
 * keeps anyone from creating this holder of one static method.
 */
package ru.dorrodor.office.data.di;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Static entry the component calls for DispatcherModule.providesDefaultDispatcher.
 */
public final class DispatcherModule_ProvidesDefaultDispatcherFactory {
  private DispatcherModule_ProvidesDefaultDispatcherFactory() {
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return DispatcherModule.INSTANCE.providesDefaultDispatcher();
  }
}
