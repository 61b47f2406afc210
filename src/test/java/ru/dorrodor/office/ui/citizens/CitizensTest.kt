package ru.dorrodor.office.ui.citizens

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID
import ru.dorrodor.office.ui.schedule.SchedulesGraph
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CitizensTest {
    private val server = StubServer.start()
    private val graph = SchedulesGraph(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun listShowsTheServersCitizensAndTheFilterNarrowsIt() {
        val vm = graph.citizensViewModel()
        await { !vm.uiState.value.isLoad }
        assertEquals(
            listOf("Кузнецова Анна Фёдоровна", "Морозова Валентина Ивановна", "Новикова Зинаида Павловна", "Соколов Виктор Николаевич"),
            vm.uiState.value.filteredList.map { it.name }
        )

        vm.setFilter("ова")
        await { vm.uiState.value.search == "ова" }
        assertEquals(listOf("Кузнецова Анна Фёдоровна", "Морозова Валентина Ивановна", "Новикова Зинаида Павловна"), vm.uiState.value.filteredList.map { it.name })
    }

    @Test
    fun cardShowsThePhonesAndServices() {
        val vm = graph.citizenDialogViewModel(UUID.fromString("c1000000-0000-4000-8000-000000000001"))
        await { vm.uiState.value.citizen != null && !vm.uiState.value.isLoad }
        val state = vm.uiState.value
        assertEquals("Кузнецова Анна Фёдоровна", state.title)
        assertTrue(state.phones, state.phones.contains("72-14-55") && state.phones.contains("502-33-17"))
        assertEquals(
            listOf(
                "Покупка за счёт средств получателя и доставка на дом продуктов питания",
                "Помощь в приготовлении пищи",
                "Измерение температуры тела и артериального давления",
                "Сопровождение на прогулке"
            ),
            state.services.map { it.name }
        )
    }
}
