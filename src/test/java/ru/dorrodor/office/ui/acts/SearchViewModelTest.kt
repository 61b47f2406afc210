package ru.dorrodor.office.ui.acts

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dorrodor.office.ui.acts.search.SearchViewModel
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    private val server = StubServer.start()
    private val graph = ActsGraph(server)

    private fun searchViewModel() = with(graph) {
        SearchViewModel(
            personRepository, categoryRepository, questionnaireTypeRepository, serviceFormRepository,
            offlineModeStore, args(), io, serviceRepository, default
        )
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun surnameSearchListsThePerson() {
        val viewModel = searchViewModel()
        viewModel.applyLastName("Громова")
        await { viewModel.uiState.value.lastName == "Громова" }

        viewModel.loadPersons()
        await { viewModel.uiState.value.isInit }

        val state = viewModel.uiState.value
        assertEquals(listOf("Громова Нина Егоровна"), state.filteredList.map { it.name })
        assertTrue(state.isExpanded)
    }

    @Test
    fun emptySearchShowsTheParameterMessageAndSendsNothing() {
        val viewModel = searchViewModel()
        viewModel.loadPersons()

        val event = runBlocking { viewModel.eventFlow.first() }
        assertEquals(EventBase.Message("Указаны недопустимые параметры поиска"), event)
        assertTrue(server.requests.none { it.path.contains("acts/persons") })
    }
}
