/*
 * Creates ParametersStore objects for Dagger by reading a Parameters DataStore from the injected
 * provider at get() time and wrapping it in a new ParametersStore. The static create and
 * newInstance helpers build the factory or the store directly.
 */
package ru.dorrodor.office.data.repositories.stories;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrodor.office.domain.models.Parameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParametersStore_Factory implements Factory<ParametersStore> {
  private final Provider<DataStore<Parameters>> parametersStoreProvider;

  public ParametersStore_Factory(Provider<DataStore<Parameters>> parametersStoreProvider) {
    this.parametersStoreProvider = parametersStoreProvider;
  }

  @Override
  public ParametersStore get() {
    return newInstance(parametersStoreProvider.get());
  }

  public static ParametersStore_Factory create(
      Provider<DataStore<Parameters>> parametersStoreProvider) {
    return new ParametersStore_Factory(parametersStoreProvider);
  }

  // Skips the provider, so a caller that already holds the DataStore can build a store without a
  // factory.
  public static ParametersStore newInstance(DataStore<Parameters> parametersStore) {
    return new ParametersStore(parametersStore);
  }
}
