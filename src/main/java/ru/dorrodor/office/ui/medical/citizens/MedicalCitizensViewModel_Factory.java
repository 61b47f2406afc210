/*
 * Builds MedicalCitizensViewModel instances for Dagger. Five providers are stored at construction,
 * and each get() resolves all of them and passes the values to the static newInstance, which calls
 * the view-model constructor. No instance is cached, so every get() yields a new view model built
 * from whatever the providers return at that moment.
 */
package ru.dorrodor.office.ui.medical.citizens;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.medical.MedicalRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MedicalCitizensViewModel_Factory implements Factory<MedicalCitizensViewModel> {
  // Providers are held instead of values, so resolution waits until get() is called.
  private final Provider<MedicalRepository> medicalRepositoryProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public MedicalCitizensViewModel_Factory(Provider<MedicalRepository> medicalRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.medicalRepositoryProvider = medicalRepositoryProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public MedicalCitizensViewModel get() {
    // Providers are called in parameter order; if one throws, the later ones are not called and no
    // view model is built.
    return newInstance(medicalRepositoryProvider.get(), offlineModeStoreProvider.get(), savedStateHandleProvider.get(), serviceRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  // Static equivalent of the constructor with identical argument order; null providers are not
  // rejected here and only surface as a failure in get().
  public static MedicalCitizensViewModel_Factory create(
      Provider<MedicalRepository> medicalRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new MedicalCitizensViewModel_Factory(medicalRepositoryProvider, offlineModeStoreProvider, savedStateHandleProvider, serviceRepositoryProvider, defaultDispatcherProvider);
  }

  // The five values are passed positionally, so this order must track the MedicalCitizensViewModel
  // constructor.
  public static MedicalCitizensViewModel newInstance(MedicalRepository medicalRepository,
      OfflineModeStore offlineModeStore, SavedStateHandle savedStateHandle,
      ServiceRepository serviceRepository, CoroutineDispatcher defaultDispatcher) {
    return new MedicalCitizensViewModel(medicalRepository, offlineModeStore, savedStateHandle, serviceRepository, defaultDispatcher);
  }
}
