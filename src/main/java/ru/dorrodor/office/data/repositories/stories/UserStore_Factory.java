/*
 * Makes UserStore objects for Dagger: get() pulls a DataStore of User from the held provider and
 * passes it to a new UserStore.
 */
package ru.dorrodor.office.data.repositories.stories;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.domain.models.User;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserStore_Factory implements Factory<UserStore> {
  private final Provider<DataStore<User>> userStoreProvider;

  public UserStore_Factory(Provider<DataStore<User>> userStoreProvider) {
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public UserStore get() {
    return newInstance(userStoreProvider.get());
  }

  // create only stores the provider; no DataStore is requested until get() is called.
  public static UserStore_Factory create(Provider<DataStore<User>> userStoreProvider) {
    return new UserStore_Factory(userStoreProvider);
  }

  public static UserStore newInstance(DataStore<User> userStore) {
    return new UserStore(userStore);
  }
}
