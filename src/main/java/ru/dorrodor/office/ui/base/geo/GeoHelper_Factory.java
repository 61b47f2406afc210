/*
 * Creates GeoHelper instances from an Android Context and a ServiceRepository, each read from its
 * javax.inject Provider. create stores the two providers. get reads both on every call and passes
 * them to newInstance, which calls the GeoHelper constructor directly.
 */
package ru.dorrodor.office.ui.base.geo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.data.repositories.ServiceRepository;

public final class GeoHelper_Factory implements Factory<GeoHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  public GeoHelper_Factory(Provider<Context> contextProvider,
      Provider<ServiceRepository> serviceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
  }

  @Override
  public GeoHelper get() {
    // Builds a new GeoHelper on every call, passing the context first and then the repository.
    return newInstance(contextProvider.get(), serviceRepositoryProvider.get());
  }

  public static GeoHelper_Factory create(Provider<Context> contextProvider,
      Provider<ServiceRepository> serviceRepositoryProvider) {
    return new GeoHelper_Factory(contextProvider, serviceRepositoryProvider);
  }

  public static GeoHelper newInstance(Context context, ServiceRepository serviceRepository) {
    return new GeoHelper(context, serviceRepository);
  }
}
