/*
 * Builds AuthStore objects for Dagger. The factory holds a provider of the Auth DataStore, and
 * each get() asks that provider for a store and passes it to the AuthStore constructor.
 */
package ru.dorrodor.office.data.repositories.stories;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.domain.models.Auth;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthStore_Factory implements Factory<AuthStore> {
  private final Provider<DataStore<Auth>> authStoreProvider;

  public AuthStore_Factory(Provider<DataStore<Auth>> authStoreProvider) {
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public AuthStore get() {
    // No instance is cached here, so each call constructs a new AuthStore.
    return newInstance(authStoreProvider.get());
  }

  public static AuthStore_Factory create(Provider<DataStore<Auth>> authStoreProvider) {
    return new AuthStore_Factory(authStoreProvider);
  }

  public static AuthStore newInstance(DataStore<Auth> authStore) {
    return new AuthStore(authStore);
  }
}
