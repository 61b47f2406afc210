package ru.dorrodor.office.ui.acts

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.dorrodor.office.data.di.AuthApiFactory
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.data.di.DispatcherModule
import ru.dorrodor.office.data.di.NetworkingModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.data.network.TokenAuthenticator
import ru.dorrodor.office.data.network.UriFactory
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.AuthRepository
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
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.stubs.server.StubServer

/**
 * The acts screens' view models and repositories built the way the app's component builds them,
 * against the stand-in server, signed in as a seeded user.
 */
class ActsGraph(server: StubServer) {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi = NetworkingModule.provideMoshi()
    private val prefs = ServiceModule.provideSharedLogin(context)
    private val authStore = AuthStore(ServiceModule.provideAuthDataStore(context, moshi))
    val offlineModeStore = OfflineModeStore(ServiceModule.provideOfflineModeDataStore(context, moshi))
    private val database = DatabaseModule.provideDatabase(context)
    private val appInfo = BuildAppInfo("ru.dorrodor.office", false, "1.0", 1, "", "")
    private val base = NetworkingModule.provideBaseOkHttpClient()
    private val userStore = UserStore(ServiceModule.provideUserDataStore(context, moshi))
    private val authRepository = AuthRepository(
        AuthApiFactory(NetworkingModule.provideAuthOkHttpClient(base, appInfo), prefs, moshi), authStore, userStore
    )
    private val dataApiFactory = DataApiFactory(
        NetworkingModule.provideDataOkHttpClient(
            base, authStore, TokenAuthenticator(authRepository, authStore, DispatcherModule.providesMainDispatcher()), appInfo
        ),
        prefs, moshi
    )
    private val timestampRepository =
        TimestampRepository(DatabaseModule.provideCachedTimestampDao(database), offlineModeStore)
    val serviceRepository = ServiceRepository(
        ServiceModule.provideLocationManager(context),
        ServiceModule.provideConnectivityManager(context),
        ServiceModule.providePowerManager(context),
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
        AppMetricsRepository(PreferenceRepository(prefs), authStore, userStore)
    )
    val draftActRepository = DraftActRepository(
        DatabaseModule.provideDraftActDao(database), DatabaseModule.provideActs(database),
        DatabaseModule.provideDraftQuestionnaireDao(database), database, context.contentResolver
    )
    val draftQuestionnaireRepository = DraftQuestionnaireRepository(
        DatabaseModule.provideDraftActDao(database), DatabaseModule.provideDraftQuestionnaireDao(database), database
    )

    init {
        // The region's servers, as choosing the region stores them, then the sign-in.
        PreferenceRepository(prefs).apply {
            authBaseUrl = server.authUrl
            apiBaseUrl = server.baseUrl
        }
        runBlocking { authRepository.login(userName = "ivanova", password = "Ivanova-2024") }
    }

    fun args(vararg pairs: Pair<String, Any?>) = SavedStateHandle(mapOf(*pairs))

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
