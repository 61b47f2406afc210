/*
 * Builds LoginViewModel instances from five providers: two coroutine dispatchers and three
 * repositories. The constructor and create only store the providers and call none of them. Each
 * get call asks every provider for a value and passes the five results, in constructor order, to
 * newInstance, which calls the LoginViewModel constructor. Whether two view models share a
 * repository object depends on how each provider is scoped, not on this class.
 */
package ru.dorrodor.office.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.dorrodor.office.data.repositories.AuthRepository;
import ru.dorrodor.office.data.repositories.PreferenceRepository;
import ru.dorrodor.office.data.repositories.ServiceRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Both dispatcher providers have the same CoroutineDispatcher type and differ only by position,
   * so swapping them in a constructor or create call would compile and hand each dispatcher the
   * other's role.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public LoginViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are read in argument order on every call. If one throws, no view model is built
    // and the remaining providers are not called.
    return newInstance(defaultDispatcherProvider.get(), ioDispatcherProvider.get(), authRepositoryProvider.get(), serviceRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order. It caches nothing, so each
   * call returns a separate factory.
   */
  public static LoginViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new LoginViewModel_Factory(defaultDispatcherProvider, ioDispatcherProvider, authRepositoryProvider, serviceRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Builds a view model from values already in hand without touching any provider, so it needs no
   * factory instance.
   */
  public static LoginViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      CoroutineDispatcher ioDispatcher, AuthRepository authRepository,
      ServiceRepository serviceRepository, PreferenceRepository preferenceRepository) {
    return new LoginViewModel(defaultDispatcher, ioDispatcher, authRepository, serviceRepository, preferenceRepository);
  }
}
