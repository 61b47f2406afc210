/*
 * Signs in against a StubServer, opens the search section and drives SearchViewModel directly. One
 * test sets a surname, loads and checks the filtered list. The other loads with no parameters and
 * expects only a message and no request.
 */
package ru.dorrodor.office.ui.acts

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.RunningApp.Companion.windows
import ru.dorrodor.office.ui.acts.search.SearchFragment
import ru.dorrodor.office.ui.acts.search.SearchViewModel
import ru.dorrodor.stubs.server.StubServer

/** The person search of the running app's acts section. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server = StubServer.start()

    @After
    fun tearDown() = server.close()

    private fun search(): SearchViewModel {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        activity.openSection(R.id.search)
        // The cast runs without an await, so the search fragment must already be shown when
        // openSection returns.
        return (activity.shown as SearchFragment).viewModel
    }

    @Test
    fun surnameSearchListsThePerson() {
        val viewModel = search()
        viewModel.applyLastName("Громова")
        // applyLastName updates the state asynchronously, so the test waits for the surname to be
        // stored before loadPersons, which would otherwise search with the old value.
        await { viewModel.uiState.value.lastName == "Громова" }

        viewModel.loadPersons()
        await { viewModel.uiState.value.isInit }

        val state = viewModel.uiState.value
        assertEquals(listOf("Громова Нина Егоровна"), state.filteredList.map { it.name })
        // After a search that finds someone, the result list is expected to be expanded.
        assertTrue(state.isExpanded)
    }

    @Test
    fun emptySearchShowsTheParameterMessageAndSendsNothing() {
        val viewModel = search()
        viewModel.loadPersons()

        // The message is looked for as a TextView among the views of all open windows.
        await { windows().any { it is TextView && it.text.toString() == "Указаны недопустимые параметры поиска" } }
        // No request path contains acts/persons, which shows that the empty parameters stopped the
        // search before any call.
        assertTrue(server.requests.none { it.path.contains("acts/persons") })
    }
}
