/*
 * Opens a citizen's card while the StubServer refuses requests, then lets it answer again and taps
 * the retry the card shows, checking that the card's content replaces the retry.
 */
package ru.dorrodor.office.ui.citizens

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp.Companion.composeNode
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.RunningApp.Companion.tap
import ru.dorrodor.stubs.server.StubServer

/** A citizen's card opened from the citizens list in the running app. */
@RunWith(RobolectricTestRunner::class)
class CitizenCardTest {
    private val server = StubServer.start()

    @After
    fun close() = server.close()

    @Test
    fun cardThatFailedToLoadShowsRetryWhichLoadsIt() {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        activity.openSection(R.id.citizens)
        val list = (activity.shown as CitizensFragment).viewModel
        await { list.uiState.value.filteredList.isNotEmpty() }

        // From here every request fails, so the card opened by the tap cannot load.
        server.unavailable = true
        tap("Кузнецова Анна Фёдоровна")
        // The label comes from resources, so the await and the tap match the same text.
        val retry = activity.getString(R.string.retry)
        await { composeNode(retry) != null }

        server.unavailable = false
        tap(retry)
        await { composeNode("Помощь в приготовлении пищи") != null }
        // After a successful load the retry button is gone from the compose tree.
        assertEquals(null, composeNode(retry))
    }
}
