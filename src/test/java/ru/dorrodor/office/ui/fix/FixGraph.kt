package ru.dorrodor.office.ui.fix

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.PowerManager
import androidx.core.content.FileProvider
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
import ru.dorrodor.office.data.network.UriFactory
import ru.dorrodor.office.data.network.api.AuthApi
import ru.dorrodor.office.data.network.dto.toAuth
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.DiaryRepository
import ru.dorrodor.office.data.repositories.FixRepository
import ru.dorrodor.office.data.repositories.OrganizationServiceRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.adapters.LocalDateTimeAdapter
import ru.dorrodor.office.domain.adapters.UUIDAdapter
import ru.dorrodor.office.domain.models.Auth
import ru.dorrodor.office.domain.models.AuthJsonAdapter
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.OfflineModeJsonAdapter
import ru.dorrodor.office.domain.models.Parameters
import ru.dorrodor.office.domain.models.ParametersJsonAdapter
import ru.dorrodor.office.domain.models.User
import ru.dorrodor.office.domain.models.UserJsonAdapter
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel
import ru.dorrodor.stubs.server.StubServer

/**
 * The fix screen's and the diary dialog's view models built the way the app's component builds
 * them, against the stand-in server, signed in as a seeded user.
 */
class FixGraph(server: StubServer) {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi: Moshi = Moshi.Builder()
        .add(UUIDAdapter())
        .add(LocalDateTimeAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    private val authStore = AuthStore(store("auth.json", Auth(), AuthJsonAdapter(moshi)))
    private val userStore = UserStore(store("user.json", User(), UserJsonAdapter(moshi)))
    private val offlineModeStore = OfflineModeStore(store("offline.json", OfflineMode(), OfflineModeJsonAdapter(moshi)))
    private val parametersStore = ParametersStore(store("parameters.json", Parameters(), ParametersJsonAdapter(moshi)))
    private val database = DatabaseModule.provideDatabase(context)
    val dataApiFactory = DataApiFactory(
        OkHttpClient.Builder().addInterceptor(HeaderAuthInterceptor(authStore)).build(), prefs, moshi
    )
    private val timestampRepository =
        TimestampRepository(DatabaseModule.provideCachedTimestampDao(database), offlineModeStore)
    private val serviceRepository = ServiceRepository(
        context.getSystemService(LocationManager::class.java)!!,
        context.getSystemService(ConnectivityManager::class.java)!!,
        context.getSystemService(PowerManager::class.java)!!,
        context.contentResolver
    )
    private val io = DispatcherModule.providesIoDispatcher()
    private val default = DispatcherModule.providesDefaultDispatcher()
    private val metricRepository = AppMetricsRepository(PreferenceRepository(prefs), authStore, userStore)

    val schedulesRepository = SchedulesRepository(
        dataApiFactory, database, DatabaseModule.provideSchedule(database), DatabaseModule.provideDiaryDao(database),
        DatabaseModule.providePlan(database), timestampRepository
    )
    val diaryRepository = DiaryRepository(
        dataApiFactory, io, userStore, offlineModeStore, DatabaseModule.provideAssignmentResultDao(database),
        DatabaseModule.provideFixDao(database), DatabaseModule.providePlan(database), database
    )
    private val fixRepository = FixRepository(
        dataApiFactory, database, context.contentResolver, DatabaseModule.provideAssignmentResultDao(database),
        DatabaseModule.provideFixDao(database), schedulesRepository, offlineModeStore, metricRepository
    )
    private val actRepository = ActRepository(
        dataApiFactory, UriFactory(dataApiFactory), DatabaseModule.provideActs(database),
        DatabaseModule.provideDraftActDao(database), database, context.contentResolver, io, timestampRepository,
        offlineModeStore, metricRepository
    )

    init {
        // The location factory and the file provider keep what they found once per process; each test
        // has an application and storage folders of its own.
        ServiceLocationFactory::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // What choosing the region and signing in leave behind: the data URL and the tokens.
        PreferenceRepository(prefs).apiBaseUrl = server.baseUrl
        val auth = Retrofit.Builder().baseUrl(server.authUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(AuthApi::class.java).login("ivanova", "Ivanova-2024").execute().body()!!
        runBlocking { authStore.saveAuth(auth.toAuth()) }
    }

    fun fixSchedule(id: UUID) = FixScheduleViewModel(
        actRepository, parametersStore, schedulesRepository, fixRepository,
        ServiceLocationFactory(context).getService(), SavedStateHandle(mapOf("id" to id)), offlineModeStore,
        OrganizationServiceRepository(dataApiFactory, context.contentResolver, userStore), io, diaryRepository,
        GeoHelper(context, serviceRepository), serviceRepository, default
    )

    fun editAssignment(planId: UUID) =
        EditAssignmentViewModel(SavedStateHandle(mapOf("id" to planId)), io, diaryRepository, serviceRepository, default)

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
