/*
 * Checks that the theme row in settings sets AppCompat's default night mode: dark gives
 * MODE_NIGHT_YES, then light gives MODE_NIGHT_NO. Each choice taps the row by its title and then
 * the option, matched through the app's string resources, so the test follows the app's own
 * wording.
 */
package ru.dorrodor.office.ui.setting

import androidx.appcompat.app.AppCompatDelegate
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.tap
import ru.dorrodor.stubs.server.StubServer

/** The theme row of the settings in the running app. */
@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private val server = StubServer.start()

    @After
    fun close() = server.close()

    @Test
    fun themeChosenInSettingsSetsTheNightMode() {
        val running = RunningApp(server)
        running.signedIn("ivanova", "Ivanova-2024").openSection(R.id.settings)

        tap(running.app.getString(R.string.preference_theme_title))
        tap(running.app.getString(R.string.theme_dark_name))
        await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // Switching back from dark to light checks that the mode is set on every choice, not only
        // the first.
        tap(running.app.getString(R.string.preference_theme_title))
        tap(running.app.getString(R.string.theme_light_name))
        await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
    }
}
