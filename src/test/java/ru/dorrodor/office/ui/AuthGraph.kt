package ru.dorrodor.office.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.dorrodor.geo.ServiceLocationFactory
import ru.dorrodor.office.data.di.AuthApiFactory
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.data.di.DispatcherModule
import ru.dorrodor.office.data.di.NetworkingModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.data.network.TokenAuthenticator
import ru.dorrodor.office.data.repositories.AuthRepository
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.ParametersRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.SupportRepository
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.data.utils.ClearHelper
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.main.MainViewModel
import ru.dorrodor.office.ui.setting.SettingViewModel
import ru.dorrodor.stubs.server.StubServer

/**
 * The settings and shell view models with what they rest on, built from the same modules
 * and constructors as the app's component builds them.
 */
class AuthGraph(server: StubServer) {
    val context: Context = ApplicationProvider.getApplicationContext()

    init {
        System.setProperty("office.region.url", server.baseUrl)
        // Each test is a new app process: the location service chosen once per process is chosen again.
        ServiceLocationFactory::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
    }

    val appInfo = ServiceModule.provideAppInfo(context, ServiceModule.providePackageManager(context))
    private val prefs = ServiceModule.provideSharedLogin(context)
    private val moshi = NetworkingModule.provideMoshi()
    private val authDataStore = ServiceModule.provideAuthDataStore(context, moshi)
    private val settingsDataStore = ServiceModule.provideSettingsDataStore(context)
    private val offlineDataStore = ServiceModule.provideOfflineModeDataStore(context, moshi)
    private val parametersDataStore = ServiceModule.provideParametersDataStore(context, moshi)
    val authStore = AuthStore(authDataStore)
    val userStore = UserStore(ServiceModule.provideUserDataStore(context, moshi))
    val settingsStore = SettingsStore(settingsDataStore)
    val offlineModeStore = OfflineModeStore(offlineDataStore)
    private val parametersStore = ParametersStore(parametersDataStore)
    val preferenceRepository = PreferenceRepository(prefs)
    val io = DispatcherModule.providesIoDispatcher()
    val default = DispatcherModule.providesDefaultDispatcher()
    private val database = DatabaseModule.provideDatabase(context)
    private val baseClient = NetworkingModule.provideBaseOkHttpClient()
    val authRepository = AuthRepository(
        AuthApiFactory(NetworkingModule.provideAuthOkHttpClient(baseClient, appInfo), prefs, moshi), authStore, userStore
    )
    private val dataApiFactory = DataApiFactory(
        NetworkingModule.provideDataOkHttpClient(
            baseClient, authStore, TokenAuthenticator(authRepository, authStore, DispatcherModule.providesMainDispatcher()), appInfo
        ),
        prefs, moshi
    )
    private val timestampRepository =
        TimestampRepository(DatabaseModule.provideCachedTimestampDao(database), offlineModeStore)
    val serviceRepository = ServiceRepository(
        ServiceModule.provideLocationManager(context), ServiceModule.provideConnectivityManager(context),
        ServiceModule.providePowerManager(context), ServiceModule.provideContentResolver(context)
    )
    val locationService = ServiceModule.provideLocationService(context)
    val coordinateRepository = CoordinateRepository(
        DatabaseModule.provideLocationDao(database), dataApiFactory, DispatcherModule.providesMainDispatcher(),
        locationService, DispatcherModule.provideScope(), offlineModeStore
    )
    private val geoHelper = GeoHelper(context, serviceRepository)

    fun settingViewModel() = SettingViewModel(
        parametersStore, offlineModeStore, settingsStore, geoHelper, serviceRepository, default, userStore, appInfo
    )

    fun mainViewModel() = MainViewModel(
        ClearHelper(
            database, DatabaseModule.provideRegions(database), DatabaseModule.provideCachedTimestampDao(database), prefs,
            settingsDataStore, offlineDataStore, authDataStore, parametersDataStore
        ),
        userStore, offlineModeStore, settingsStore, authStore,
        AppMetricsRepository(preferenceRepository, authStore, userStore),
        ParametersRepository(dataApiFactory, parametersStore, offlineModeStore),
        preferenceRepository, serviceRepository,
        CitizensRepository(
            dataApiFactory, settingsStore, database, DatabaseModule.provideCitizen(database),
            DatabaseModule.provideContract(database), timestampRepository
        ),
        ServiceModule.provideUpdater(context, appInfo), geoHelper, coordinateRepository,
        SupportRepository(
            preferenceRepository, ServiceModule.provideLocationClient(context), userStore, appInfo,
            DispatcherModule.provideScope()
        ),
        default, appInfo
    )

    companion object {
        /** What choosing the stand-in's region and signing [login] in leave behind, through the app's AuthRepository. */
        fun signIn(
            server: StubServer, prefs: SharedPreferences, authStore: AuthStore, userStore: UserStore,
            login: String = "ivanova", password: String = "Ivanova-2024",
        ) {
            PreferenceRepository(prefs).apply { authBaseUrl = server.authUrl; apiBaseUrl = server.baseUrl }
            val authApiFactory = AuthApiFactory(NetworkingModule.provideBaseOkHttpClient(), prefs, NetworkingModule.provideMoshi())
            runBlocking { AuthRepository(authApiFactory, authStore, userStore).login(login, password) }
        }

        /** Collects [flow] in the background; the list grows as values arrive. */
        fun <T> collected(flow: Flow<T>): List<T> {
            val list = CopyOnWriteArrayList<T>()
            flow.onEach { list += it }.launchIn(CoroutineScope(Dispatchers.Default))
            return list
        }

        /** Runs the main looper until [done] holds, for at most twenty seconds (a slow machine's first run). */
        fun await(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
