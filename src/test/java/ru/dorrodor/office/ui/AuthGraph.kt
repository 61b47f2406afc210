package ru.dorrodor.office.ui

import android.content.SharedPreferences
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.dorrodor.office.data.di.AuthApiFactory
import ru.dorrodor.office.data.di.NetworkingModule
import ru.dorrodor.office.data.repositories.AuthRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.stubs.server.StubServer

/** Sign-in and waiting, shared by the tests. */
class AuthGraph {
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
