/*
 * Builds RegionViewModel instances for Dagger from six dependency providers held in fields. Each
 * get call asks every provider for a value, in constructor order, and hands the values to
 * newInstance, which calls the RegionViewModel constructor directly. The static create method only
 * wraps a set of providers in a new factory. Nothing is resolved until get runs, so a provider
 * that fails shows up when get is called, not when create is called.
 */
package ru.dorrodor.office.ui.region;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.PreferenceRepository;
import ru.dorrodor.office.data.repositories.RegionRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.domain.models.BuildAppInfo;

public final class RegionViewModel_Factory implements Factory<RegionViewModel> {
  private final Provider<RegionRepository> regionRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Both dispatcher providers have the type CoroutineDispatcher, so only argument position
   * separates io from default. Swapping them in the constructor or in create still compiles but
   * gives the ViewModel the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<BuildAppInfo> buildAppInfoProvider;

  public RegionViewModel_Factory(Provider<RegionRepository> regionRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    this.regionRepositoryProvider = regionRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.buildAppInfoProvider = buildAppInfoProvider;
  }

  @Override
  public RegionViewModel get() {
    // Values are fetched on every call, so whether repositories are shared between ViewModels
    // depends on how each Provider is scoped, not on this factory.
    return newInstance(regionRepositoryProvider.get(), preferenceRepositoryProvider.get(), ioDispatcherProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get(), buildAppInfoProvider.get());
  }

  public static RegionViewModel_Factory create(
      Provider<RegionRepository> regionRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<BuildAppInfo> buildAppInfoProvider) {
    return new RegionViewModel_Factory(regionRepositoryProvider, preferenceRepositoryProvider, ioDispatcherProvider, serviceRepositoryProvider, defaultDispatcherProvider, buildAppInfoProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build the ViewModel without going through
   * providers.
   */
  public static RegionViewModel newInstance(RegionRepository regionRepository,
      PreferenceRepository preferenceRepository, CoroutineDispatcher ioDispatcher,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher,
      BuildAppInfo buildAppInfo) {
    return new RegionViewModel(regionRepository, preferenceRepository, ioDispatcher, serviceRepository, defaultDispatcher, buildAppInfo);
  }
}
