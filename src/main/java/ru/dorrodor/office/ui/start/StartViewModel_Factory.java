/*
 * Builds StartViewModel instances from three providers for the user, offline-mode and auth stores.
 * get resolves all three on every call and builds a new view model through newInstance, while
 * create only stores the providers.
 */
package ru.dorrodor.office.ui.start;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.data.repositories.stories.AuthStore;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.UserStore;

public final class StartViewModel_Factory implements Factory<StartViewModel> {
  private final Provider<UserStore> userStoreProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<AuthStore> authStoreProvider;

  public StartViewModel_Factory(Provider<UserStore> userStoreProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<AuthStore> authStoreProvider) {
    this.userStoreProvider = userStoreProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public StartViewModel get() {
    // No instance is cached here, so any sharing of the stores between view models depends on the
    // providers.
    return newInstance(userStoreProvider.get(), offlineModeStoreProvider.get(), authStoreProvider.get());
  }

  public static StartViewModel_Factory create(Provider<UserStore> userStoreProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<AuthStore> authStoreProvider) {
    return new StartViewModel_Factory(userStoreProvider, offlineModeStoreProvider, authStoreProvider);
  }

  /**
   * Lets callers that already hold resolved stores build the view model without providers, with
   * arguments in the constructor's order.
   */
  public static StartViewModel newInstance(UserStore userStore, OfflineModeStore offlineModeStore,
      AuthStore authStore) {
    return new StartViewModel(userStore, offlineModeStore, authStore);
  }
}
