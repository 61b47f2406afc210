package ru.dorrodor.office.ui.offline_mode

import android.app.Application
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import ru.dorrodor.geo.ServiceLocationFactory
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.data.di.DispatcherModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.DiaryRepository
import ru.dorrodor.office.data.repositories.FixRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.medical.MedicalDictionaryRepository
import ru.dorrodor.office.data.repositories.medical.MedicalRepository
import ru.dorrodor.office.data.repositories.offline.OfflineModeRepository
import ru.dorrodor.office.data.repositories.offline.OfflineUploadHelper
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.models.Filter
import ru.dorrodor.office.ui.acts.ActsGraph
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineViewModelTest {
    private val server = StubServer.start()
    private val graph = ActsGraph(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun loadingAScheduleRangeAndAPersonTurnsOfflineModeOnAndStoresTheirData() = with(graph) {
        val userStore = UserStore(ServiceModule.provideUserDataStore(context, moshi))
        val schedulesRepository = SchedulesRepository(
            dataApiFactory, database, DatabaseModule.provideSchedule(database), DatabaseModule.provideDiaryDao(database),
            DatabaseModule.providePlan(database), timestampRepository
        )
        val fixRepository = FixRepository(
            dataApiFactory, database, context.contentResolver, DatabaseModule.provideAssignmentResultDao(database),
            DatabaseModule.provideFixDao(database), schedulesRepository, offlineModeStore,
            AppMetricsRepository(PreferenceRepository(prefs), authStore, userStore)
        )
        val coordinateRepository = CoordinateRepository(
            DatabaseModule.provideLocationDao(database), dataApiFactory, DispatcherModule.providesMainDispatcher(),
            ServiceLocationFactory(context).getService(), DispatcherModule.provideScope(),
            offlineModeStore
        )
        val medicalRepository = MedicalRepository(
            dataApiFactory, database, DatabaseModule.provideCitizen(database), DatabaseModule.provideMedicalDao(database),
            offlineModeStore, timestampRepository
        )
        val viewModel = OfflineViewModel(
            fixRepository, userStore, personRepository, io,
            OfflineModeRepository(
                offlineModeStore, DatabaseModule.provideFixDao(database), DatabaseModule.provideLocationDao(database),
                DatabaseModule.provideAssignmentResultDao(database), DatabaseModule.provideMedicalDao(database),
                DatabaseModule.provideActs(database), DatabaseModule.provideCachedTimestampDao(database)
            ),
            offlineModeStore, schedulesRepository,
            CitizensRepository(
                dataApiFactory, SettingsStore(ServiceModule.provideSettingsDataStore(context)), database,
                DatabaseModule.provideCitizen(database), DatabaseModule.provideContract(database), timestampRepository
            ),
            coordinateRepository, actRepository, serviceFormRepository, categoryRepository, questionnaireTypeRepository,
            questionRepository,
            MedicalDictionaryRepository(dataApiFactory, database, DatabaseModule.provideMedicalDictionaryDao(database), timestampRepository),
            medicalRepository,
            OfflineUploadHelper(
                io, fixRepository, coordinateRepository,
                DiaryRepository(
                    dataApiFactory, io, userStore, offlineModeStore, DatabaseModule.provideAssignmentResultDao(database),
                    DatabaseModule.provideFixDao(database), DatabaseModule.providePlan(database), database
                ),
                actRepository, medicalRepository
            ),
            serviceRepository, default
        )
        // The person comes back from the search screen already stored.
        val person = runBlocking { personRepository.loadPersons(Filter(lastName = "Громов", isInitial = false)) }
            .first.first { it.id == GROMOV }
        val today = LocalDate.now()

        viewModel.setScheduleDateRange(today, today.plusDays(1))
        viewModel.addPerson(person.id)
        await { viewModel.uiState.value.let { it.scheduleViewData.isScheduleComplete && it.actViewData.isPlanComplete } }
        viewModel.loadData()
        await { offlineModeStore.offlineMode.isActivate }

        assertEquals(listOf(GROMOV), offlineModeStore.offlineMode.persons.map { it.id })
        assertTrue(DatabaseModule.provideSchedule(database).getAllSchedules().orEmpty().isNotEmpty())
        assertTrue(DatabaseModule.provideActs(database).getActsForPerson(GROMOV).isNotEmpty())
    }

    private companion object {
        val GROMOV: UUID = UUID.fromString("be000000-0000-4000-8000-000000000001")
    }
}
