package ru.dorrodor.office.ui.acts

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
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.data.di.DispatcherModule
import ru.dorrodor.office.data.network.HeaderAuthInterceptor
import ru.dorrodor.office.data.network.UriFactory
import ru.dorrodor.office.data.network.api.AuthApi
import ru.dorrodor.office.data.network.dto.toAuth
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.CategoryRepository
import ru.dorrodor.office.data.repositories.PersonRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.QuestionRepository
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository
import ru.dorrodor.office.data.repositories.ServiceFormRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.repositories.draft.DraftActRepository
import ru.dorrodor.office.data.repositories.draft.DraftQuestionnaireRepository
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.adapters.LocalDateTimeAdapter
import ru.dorrodor.office.domain.adapters.UUIDAdapter
import ru.dorrodor.office.domain.models.Auth
import ru.dorrodor.office.domain.models.AuthJsonAdapter
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.OfflineModeJsonAdapter
import ru.dorrodor.office.domain.models.User
import ru.dorrodor.office.domain.models.UserJsonAdapter
import ru.dorrodor.stubs.server.StubServer

/**
 * The acts screens' view models and repositories built the way the app's component builds them,
 * against the stand-in server, signed in as a seeded user.
 */
class ActsGraph(server: StubServer) {
    val context: Context = ApplicationProvider.getApplicationContext()
    internal val moshi: Moshi = Moshi.Builder()
        .add(UUIDAdapter())
        .add(LocalDateTimeAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()
    internal val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    internal val authStore = AuthStore(store("auth.json", Auth(), AuthJsonAdapter(moshi)))
    val offlineModeStore = OfflineModeStore(store("offline.json", OfflineMode(), OfflineModeJsonAdapter(moshi)))
    internal val database = DatabaseModule.provideDatabase(context)
    internal val dataApiFactory = DataApiFactory(
        OkHttpClient.Builder().addInterceptor(HeaderAuthInterceptor(authStore)).build(), prefs, moshi
    )
    internal val timestampRepository =
        TimestampRepository(DatabaseModule.provideCachedTimestampDao(database), offlineModeStore)
    val serviceRepository = ServiceRepository(
        context.getSystemService(LocationManager::class.java)!!,
        context.getSystemService(ConnectivityManager::class.java)!!,
        context.getSystemService(PowerManager::class.java)!!,
        context.contentResolver
    )
    val io = DispatcherModule.providesIoDispatcher()
    val default = DispatcherModule.providesDefaultDispatcher()

    val personRepository = PersonRepository(
        dataApiFactory, DatabaseModule.providePersons(database), database,
        DatabaseModule.provideSearchDao(database), timestampRepository
    )
    val categoryRepository =
        CategoryRepository(dataApiFactory, DatabaseModule.provideCategoriesDao(database), timestampRepository, database)
    val questionnaireTypeRepository = QuestionnaireTypeRepository(
        dataApiFactory, DatabaseModule.provideQuestionnaireTypeDao(database), timestampRepository, database
    )
    val serviceFormRepository =
        ServiceFormRepository(dataApiFactory, DatabaseModule.provideServiceForms(database), timestampRepository, database)
    val questionRepository =
        QuestionRepository(dataApiFactory, DatabaseModule.provideQuestionDao(database), timestampRepository, database)
    val actRepository = ActRepository(
        dataApiFactory, UriFactory(dataApiFactory), DatabaseModule.provideActs(database),
        DatabaseModule.provideDraftActDao(database), database, context.contentResolver, io, timestampRepository,
        offlineModeStore,
        AppMetricsRepository(PreferenceRepository(prefs), authStore, UserStore(store("user.json", User(), UserJsonAdapter(moshi))))
    )
    val draftActRepository = DraftActRepository(
        DatabaseModule.provideDraftActDao(database), DatabaseModule.provideActs(database),
        DatabaseModule.provideDraftQuestionnaireDao(database), database, context.contentResolver
    )
    val draftQuestionnaireRepository = DraftQuestionnaireRepository(
        DatabaseModule.provideDraftActDao(database), DatabaseModule.provideDraftQuestionnaireDao(database), database
    )

    init {
        // What choosing the region and signing in leave behind: the data URL and the tokens.
        PreferenceRepository(prefs).apiBaseUrl = server.baseUrl
        val auth = Retrofit.Builder().baseUrl(server.authUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(AuthApi::class.java).login("ivanova", "Ivanova-2024").execute().body()!!
        runBlocking { authStore.saveAuth(auth.toAuth()) }
    }

    fun args(vararg pairs: Pair<String, Any?>) = SavedStateHandle(mapOf(*pairs))

    internal fun <T> store(file: String, default: T, adapter: JsonAdapter<T>): DataStore<T> =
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
