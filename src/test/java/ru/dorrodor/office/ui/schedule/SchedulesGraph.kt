package ru.dorrodor.office.ui.schedule

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.PowerManager
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.dorrodor.geo.ServiceLocationFactory
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.data.di.DispatcherModule
import ru.dorrodor.office.data.network.HeaderAuthInterceptor
import ru.dorrodor.office.data.network.api.AuthApi
import ru.dorrodor.office.data.network.dto.toAuth
import ru.dorrodor.office.data.repositories.AvailableServiceRepository
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.MapKitRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.repositories.WorkActionRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.domain.adapters.LocalDateTimeAdapter
import ru.dorrodor.office.domain.adapters.UUIDAdapter
import ru.dorrodor.office.domain.models.Auth
import ru.dorrodor.office.domain.models.AuthJsonAdapter
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.OfflineModeJsonAdapter
import ru.dorrodor.office.domain.models.Parameters
import ru.dorrodor.office.domain.models.ParametersJsonAdapter
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.citizens.CitizensViewModel
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel
import ru.dorrodor.office.ui.setting.Settings
import ru.dorrodor.office.ui.setting.SettingsJsonAdapter
import ru.dorrodor.stubs.server.StubServer

/**
 * The schedule screens' view models built with the repositories the app's component gives them,
 * against the stand-in server, signed in as a seeded user.
 */
class SchedulesGraph(server: StubServer) {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi: Moshi = Moshi.Builder()
        .add(UUIDAdapter())
        .add(LocalDateTimeAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    private val authStore = AuthStore(store("auth.json", Auth(), AuthJsonAdapter(moshi)))
    private val offlineModeStore = OfflineModeStore(store("offline.json", OfflineMode(), OfflineModeJsonAdapter(moshi)))
    private val parametersStore = ParametersStore(store("parameters.json", Parameters(), ParametersJsonAdapter(moshi)))
    private val database = DatabaseModule.provideDatabase(context)
    private val dataApiFactory = DataApiFactory(
        OkHttpClient.Builder().addInterceptor(HeaderAuthInterceptor(authStore)).build(), prefs, moshi
    )
    private val serviceRepository = ServiceRepository(
        context.getSystemService(LocationManager::class.java)!!,
        context.getSystemService(ConnectivityManager::class.java)!!,
        context.getSystemService(PowerManager::class.java)!!,
        context.contentResolver
    )
    private val io = DispatcherModule.providesIoDispatcher()
    private val default = DispatcherModule.providesDefaultDispatcher()
    private val main = DispatcherModule.providesMainDispatcher()

    private fun timestamps() = TimestampRepository(DatabaseModule.provideCachedTimestampDao(database), offlineModeStore)

    private val schedulesRepository = SchedulesRepository(
        dataApiFactory, database, DatabaseModule.provideSchedule(database), DatabaseModule.provideDiaryDao(database),
        DatabaseModule.providePlan(database), timestamps()
    )
    private val settingsStore = SettingsStore(store("settings.json", Settings(), SettingsJsonAdapter(moshi)))
    private val citizensRepository = CitizensRepository(
        dataApiFactory, settingsStore, database,
        DatabaseModule.provideCitizen(database), DatabaseModule.provideContract(database), timestamps()
    )

    init {
        // What choosing the region and signing in leave behind: the data URL and the tokens.
        PreferenceRepository(prefs).apiBaseUrl = server.baseUrl
        val auth = Retrofit.Builder().baseUrl(server.authUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(AuthApi::class.java).login("ivanova", "Ivanova-2024").execute().body()!!
        runBlocking { authStore.saveAuth(auth.toAuth()) }
    }

    private fun mapKitRepository() = MapKitRepository(
        context, citizensRepository, main, io, offlineModeStore, DispatcherModule.provideScope(),
        BuildAppInfo("ru.dorrodor.office", false, "1.0", 1, "", "")
    )

    fun citizensViewModel() = CitizensViewModel(citizensRepository, settingsStore, io, serviceRepository, default)

    fun citizenDialogViewModel(id: UUID) = CitizenDialogViewModel(
        citizensRepository,
        AvailableServiceRepository(dataApiFactory, DatabaseModule.provideAvailableServiceDao(database), timestamps(), database),
        io, SavedStateHandle(mapOf("id" to id)), GeoHelper(context, serviceRepository), mapKitRepository(),
        serviceRepository, default
    )

    fun schedulesViewModel() = SchedulesViewModel(
        schedulesRepository, parametersStore, citizensRepository,
        CoordinateRepository(
            DatabaseModule.provideLocationDao(database), dataApiFactory, main,
            ServiceLocationFactory(context).getService(), DispatcherModule.provideScope(), offlineModeStore
        ),
        offlineModeStore, io, GeoHelper(context, serviceRepository),
        MapKitRepository(
            context, citizensRepository, main, io, offlineModeStore, DispatcherModule.provideScope(),
            BuildAppInfo("ru.dorrodor.office", false, "1.0", 1, "", "")
        ),
        serviceRepository, default
    )

    fun editScheduleViewModel(vararg args: Pair<String, Any?>) = EditScheduleViewModel(
        schedulesRepository, citizensRepository,
        WorkActionRepository(database, dataApiFactory, DatabaseModule.provideWorkActions(database), timestamps()),
        SavedStateHandle(mapOf(*args)), parametersStore, serviceRepository, io, default
    )

    private fun <T> store(file: String, default: T, adapter: JsonAdapter<T>): DataStore<T> =
        DataStoreFactory.create(
            serializer = object : Serializer<T> {
                override val defaultValue = default
                override suspend fun readFrom(input: InputStream) =
                    adapter.fromJson(input.readBytes().decodeToString()) ?: default

                override suspend fun writeTo(t: T, output: OutputStream) =
                    output.write(adapter.toJson(t).encodeToByteArray())
            },
            produceFile = { context.dataStoreFile(file) }
        )

    companion object {
        /** Runs the main looper until [done] holds, for at most ten seconds. */
        fun await(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
