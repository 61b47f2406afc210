/*
 * Fills five fields of an existing GeoTrackingService: a coordinate repository, a notification
 * manager, a settings store, a coroutine scope and a location service. The service is created
 * elsewhere. injectMembers takes one value from each stored provider and passes it to a static
 * setter that assigns the field directly, so those fields must be reachable from this package.
 * Until injectMembers runs, the fields keep their previous values, so service code that reads them
 * must run after injection.
 */
package ru.dorrodor.office.ui.main;

import android.app.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.dorrodor.geobase.ILocationService;
import ru.dorrodor.office.data.repositories.CoordinateRepository;
import ru.dorrodor.office.data.repositories.stories.SettingsStore;

public final class GeoTrackingService_MembersInjector implements MembersInjector<GeoTrackingService> {
  private final Provider<CoordinateRepository> coordinateRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ILocationService> locationServiceProvider;

  /**
   * The providers are only stored here, so building the injector creates none of the dependencies.
   */
  public GeoTrackingService_MembersInjector(
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<CoroutineScope> scopeProvider,
      Provider<ILocationService> locationServiceProvider) {
    this.coordinateRepositoryProvider = coordinateRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.scopeProvider = scopeProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<GeoTrackingService> create(
      Provider<CoordinateRepository> coordinateRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<CoroutineScope> scopeProvider,
      Provider<ILocationService> locationServiceProvider) {
    return new GeoTrackingService_MembersInjector(coordinateRepositoryProvider, notificationManagerProvider, settingsStoreProvider, scopeProvider, locationServiceProvider);
  }

  @Override
  public void injectMembers(GeoTrackingService instance) {
    // Each provider is called once per injection in this order. If one throws, fields assigned
    // before it stay assigned and later fields are left unchanged.
    injectCoordinateRepository(instance, coordinateRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectScope(instance, scopeProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
  }

  /**
   * This setter and the four like it let a caller assign one field with a value it already holds,
   * without using the providers. Each one overwrites the field unconditionally, even with null.
   */
  public static void injectCoordinateRepository(GeoTrackingService instance,
      CoordinateRepository coordinateRepository) {
    instance.coordinateRepository = coordinateRepository;
  }

  public static void injectNotificationManager(GeoTrackingService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSettingsStore(GeoTrackingService instance,
      SettingsStore settingsStore) {
    instance.settingsStore = settingsStore;
  }

  /**
   * Only the reference is replaced. Any scope held before is not cancelled or otherwise touched
   * here.
   */
  public static void injectScope(GeoTrackingService instance, CoroutineScope scope) {
    instance.scope = scope;
  }

  public static void injectLocationService(GeoTrackingService instance,
      ILocationService locationService) {
    instance.locationService = locationService;
  }
}
