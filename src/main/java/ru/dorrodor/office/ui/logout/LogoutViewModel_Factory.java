/*
 * Builds LogoutViewModel instances from two providers: an offline-mode store and an offline-mode
 * repository. The providers are only stored at construction. Each get call reads both providers
 * and forwards the values to newInstance, which calls the LogoutViewModel constructor. Sharing of
 * the store or repository across instances depends on provider scoping.
 */
package ru.dorrodor.office.ui.logout;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.data.repositories.offline.OfflineModeRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;

public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<OfflineModeRepository> offlineRepositoryProvider;

  public LogoutViewModel_Factory(Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<OfflineModeRepository> offlineRepositoryProvider) {
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
  }

  @Override
  public LogoutViewModel get() {
    // The store is read before the repository. If either provider throws, no view model is
    // created.
    return newInstance(offlineModeStoreProvider.get(), offlineRepositoryProvider.get());
  }

  public static LogoutViewModel_Factory create(
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<OfflineModeRepository> offlineRepositoryProvider) {
    return new LogoutViewModel_Factory(offlineModeStoreProvider, offlineRepositoryProvider);
  }

  public static LogoutViewModel newInstance(OfflineModeStore offlineModeStore,
      OfflineModeRepository offlineRepository) {
    return new LogoutViewModel(offlineModeStore, offlineRepository);
  }
}
