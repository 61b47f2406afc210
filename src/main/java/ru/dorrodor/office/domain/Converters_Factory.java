/*
 * Supplies Converters objects: create always returns one shared factory, but every get call builds
 * a new Converters.
 */
package ru.dorrodor.office.domain;

import dagger.internal.Factory;

public final class Converters_Factory implements Factory<Converters> {
  @Override
  public Converters get() {
    return newInstance();
  }

  public static Converters_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Converters newInstance() {
    return new Converters();
  }

  /**
   * The holder class delays building the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final Converters_Factory INSTANCE = new Converters_Factory();
  }
}
