/*
 * Builds MedicalCardViewModel instances for Dagger. The constructor or create() stores eight
 * providers, and each get() pulls one value from every provider and hands them to newInstance,
 * which calls the view-model constructor. newInstance is static, so code that already holds the
 * dependencies can build a view model without any provider. No instance is cached here, and any
 * reuse of a dependency depends on how its provider was bound.
 */
package ru.dorrodor.office.ui.medical.card;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.ServiceRepository;
import ru.dorrodor.office.data.repositories.medical.MedicalDictionaryRepository;
import ru.dorrodor.office.data.repositories.medical.MedicalRepository;
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore;
import ru.dorrodor.office.data.repositories.stories.UserStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MedicalCardViewModel_Factory implements Factory<MedicalCardViewModel> {
  // Providers are kept rather than their values, so each dependency is resolved when get() runs,
  // not when the factory is built.
  private final Provider<MedicalRepository> medicalRepositoryProvider;

  private final Provider<MedicalDictionaryRepository> medicalDictionaryRepositoryProvider;

  private final Provider<OfflineModeStore> offlineModeStoreProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  // Both dispatchers share the type CoroutineDispatcher, so only their position tells them apart;
  // swapping the io and default arguments anywhere below still compiles but gives the view model
  // the wrong dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public MedicalCardViewModel_Factory(Provider<MedicalRepository> medicalRepositoryProvider,
      Provider<MedicalDictionaryRepository> medicalDictionaryRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<UserStore> userStoreProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.medicalRepositoryProvider = medicalRepositoryProvider;
    this.medicalDictionaryRepositoryProvider = medicalDictionaryRepositoryProvider;
    this.offlineModeStoreProvider = offlineModeStoreProvider;
    this.userStoreProvider = userStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public MedicalCardViewModel get() {
    // Calls every provider once per get(), in constructor parameter order, so two get() calls
    // produce two view models; a provider that throws ends the call before any view model is
    // built.
    return newInstance(medicalRepositoryProvider.get(), medicalDictionaryRepositoryProvider.get(), offlineModeStoreProvider.get(), userStoreProvider.get(), savedStateHandleProvider.get(), serviceRepositoryProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  // Static alternative to the constructor with the same argument order; it does no checking of its
  // own, so a null provider only fails later when get() calls it.
  public static MedicalCardViewModel_Factory create(
      Provider<MedicalRepository> medicalRepositoryProvider,
      Provider<MedicalDictionaryRepository> medicalDictionaryRepositoryProvider,
      Provider<OfflineModeStore> offlineModeStoreProvider,
      Provider<UserStore> userStoreProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new MedicalCardViewModel_Factory(medicalRepositoryProvider, medicalDictionaryRepositoryProvider, offlineModeStoreProvider, userStoreProvider, savedStateHandleProvider, serviceRepositoryProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  // The eight values are passed positionally, so this order must match the MedicalCardViewModel
  // constructor exactly.
  public static MedicalCardViewModel newInstance(MedicalRepository medicalRepository,
      MedicalDictionaryRepository medicalDictionaryRepository, OfflineModeStore offlineModeStore,
      UserStore userStore, SavedStateHandle savedStateHandle, ServiceRepository serviceRepository,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new MedicalCardViewModel(medicalRepository, medicalDictionaryRepository, offlineModeStore, userStore, savedStateHandle, serviceRepository, ioDispatcher, defaultDispatcher);
  }
}
