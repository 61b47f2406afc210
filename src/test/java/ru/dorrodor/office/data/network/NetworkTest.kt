/*
 * Builds the auth and data HTTP clients by hand from the DI modules' provider functions. The URLs
 * come from the login preferences, which point at the stub server. Signing in fills AuthStore and
 * UserStore. Data calls then take the token from AuthStore, and TokenAuthenticator handles a 401
 * answer. A third test converts DTOs that arrive without an id. Their child rows must still point
 * at the id the parent is given.
 */
package ru.dorrodor.office.data.network

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.di.AuthApiFactory
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.di.NetworkingModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.data.network.dto.act.ActDTO
import ru.dorrodor.office.data.network.dto.act.ActDetailDTO
import ru.dorrodor.office.data.network.dto.act.QuestionnaireDTO
import ru.dorrodor.office.data.network.dto.act.getData
import ru.dorrodor.office.data.network.dto.schedule.PlanDTO
import ru.dorrodor.office.data.network.dto.schedule.ScheduleDTO
import ru.dorrodor.office.data.network.dto.schedule.getDataSchedule
import ru.dorrodor.office.data.repositories.AuthRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.stubs.server.StubServer

/** Sign-in, the data API's token handling and its answers' conversion, wired as the Dagger component wires them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {
    /**
     * Each test instance gets one stub server, closed after the test.
     */
    private val server = StubServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The factories read their base URLs from these preferences. commit() writes at once, so the
     * URLs are there before any API is built.
     */
    private val prefs = ServiceModule.provideSharedLogin(context).apply {
        edit().putString("auth_url", server.authUrl).putString("data_url", server.baseUrl).commit()
    }
    private val moshi = NetworkingModule.provideMoshi()
    private val appInfo = BuildAppInfo("ru.dorrodor.office", false, "1.0", 1, "", "")
    private val base = NetworkingModule.provideBaseOkHttpClient()
    private val authStore = AuthStore(ServiceModule.provideAuthDataStore(context, moshi))
    private val userStore = UserStore(ServiceModule.provideUserDataStore(context, moshi))
    /**
     * AuthRepository signs in through the auth client and writes the results into both stores.
     */
    private val authRepository = AuthRepository(
        AuthApiFactory(NetworkingModule.provideAuthOkHttpClient(base, appInfo), prefs, moshi), authStore, userStore
    )
    /**
     * The data client gets authStore, which the first test shows supplies the Bearer token, and a
     * TokenAuthenticator for 401 answers. Dispatchers.Unconfined starts the authenticator's
     * coroutine work on the calling thread.
     */
    private val dataApiFactory = DataApiFactory(
        NetworkingModule.provideDataOkHttpClient(
            base, authStore, TokenAuthenticator(authRepository, authStore, Dispatchers.Unconfined), appInfo
        ),
        prefs, moshi
    )

    @After
    fun close() = server.close()

    @Test
    fun loginStoresAuthAndUserAndDataCallsCarryTheToken() = runBlocking {
        // The login and password must be ones the stub accepts.
        authRepository.login(userName = "ivanova", password = "Ivanova-2024")
        val token = authStore.auth.accessToken
        assertTrue(authStore.auth.isAuth)
        assertEquals("ivanova", userStore.user.username)

        assertTrue(dataApiFactory.getApi().getWorkActions().execute().isSuccessful)
        // The stub records each request. The last one is this data call, whose Authorization
        // header must be the stored token with a Bearer prefix.
        assertEquals("Bearer $token", server.requests.last().authorization)
    }

    @Test
    fun expiredTokenIsRefreshedOnTheFirst401() = runBlocking {
        authRepository.login(userName = "ivanova", password = "Ivanova-2024")
        val expired = authStore.auth.accessToken
        // The stub now rejects the token it issued, so the next data call first gets a 401.
        server.expireAccessTokens()

        assertTrue(dataApiFactory.getApi().getWorkActions().execute().isSuccessful)
        // Only workactions calls are kept, so any token request is left out. The sequence must be
        // exactly one 401 and then one 200.
        val calls = server.requests.filter { it.path.endsWith("workactions") }
        assertEquals(listOf(401, 200), calls.map { it.status })
        // The retried call must carry the token now in the store, and that token must differ from
        // the one rejected.
        assertEquals("Bearer ${authStore.auth.accessToken}", calls.last().authorization)
        assertTrue(authStore.auth.accessToken != expired)
    }

    @Test
    fun actAndScheduleArrivingWithoutAnIdKeepTheirPartsLinkedToThem() {
        // With no id on the act, getData must still give the questionnaire the same act id that
        // the converted act ends up with.
        val act = ActDTO(
            id = null, personId = UUID.randomUUID(), date = LocalDateTime.now(),
            detail = ActDetailDTO(null, null, null, null, listOf(QuestionnaireDTO(UUID.randomUUID(), null, UUID.randomUUID())))
        ).getData(UriFactory(dataApiFactory))
        assertEquals(act.act.id, act.questionnaires.single().actId)

        val plan = PlanDTO(id = UUID.randomUUID(), serviceId = UUID.randomUUID(), contractId = UUID.randomUUID(), date = LocalDateTime.now(), count = "1")
        // The schedule DTO also has a null id. Its single plan must get the schedule id that the
        // conversion assigns.
        val schedule = ScheduleDTO(null, UUID.randomUUID(), "", 1, LocalDateTime.now(), null, plans = listOf(plan)).getDataSchedule()
        assertEquals(schedule.schedules.single().id, schedule.plans.single().scheduleId)
    }
}
