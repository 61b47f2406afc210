package ru.dorrodor.office.ui.schedule

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.PowerManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import java.util.UUID
import okhttp3.OkHttpClient
import ru.dorrodor.geo.ServiceLocationFactory
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.data.di.DispatcherModule
import ru.dorrodor.office.data.di.NetworkingModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.data.network.HeaderAuthInterceptor
import ru.dorrodor.office.data.repositories.AvailableServiceRepository
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.MapKitRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.repositories.WorkActionRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.citizens.CitizensViewModel
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogViewModel
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel
import ru.dorrodor.office.ui.AuthGraph
import ru.dorrodor.stubs.server.StubServer

/**
 * The schedule screens' view models built with the repositories the app's component gives them,
 * against the stand-in server, signed in as a seeded user.
 */
class SchedulesGraph(server: StubServer) {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi = NetworkingModule.provideMoshi()
    private val prefs = ServiceModule.provideSharedLogin(context)
    private val authStore = AuthStore(ServiceModule.provideAuthDataStore(context, moshi))
    private val offlineModeStore = OfflineModeStore(ServiceModule.provideOfflineModeDataStore(context, moshi))
    private val parametersStore = ParametersStore(ServiceModule.provideParametersDataStore(context, moshi))
    private val database = DatabaseModule.provideDatabase(context)
    private val dataApiFactory = DataApiFactory(
        OkHttpClient.Builder().addInterceptor(HeaderAuthInterceptor(authStore)).build(), prefs, moshi
    )
    private val serviceRepository = ServiceRepository(
        context.getSystemService(LocationManager::class.java)!!,
        context.getSystemService(ConnectivityManager::class.java)!!,
        context.getSystemService(PowerManager::class.java)!!,
        context.contentResolver
    )
    private val io = DispatcherModule.providesIoDispatcher()
    private val default = DispatcherModule.providesDefaultDispatcher()
    private val main = DispatcherModule.providesMainDispatcher()

    private fun timestamps() = TimestampRepository(DatabaseModule.provideCachedTimestampDao(database), offlineModeStore)

    private val schedulesRepository = SchedulesRepository(
        dataApiFactory, database, DatabaseModule.provideSchedule(database), DatabaseModule.provideDiaryDao(database),
        DatabaseModule.providePlan(database), timestamps()
    )
    private val settingsStore = SettingsStore(ServiceModule.provideSettingsDataStore(context))
    private val citizensRepository = CitizensRepository(
        dataApiFactory, settingsStore, database,
        DatabaseModule.provideCitizen(database), DatabaseModule.provideContract(database), timestamps()
    )

    init {
        AuthGraph.signIn(server, prefs, authStore, UserStore(ServiceModule.provideUserDataStore(context, moshi)))
    }

    private fun mapKitRepository() = MapKitRepository(
        context, citizensRepository, main, io, offlineModeStore, DispatcherModule.provideScope(),
        BuildAppInfo("ru.dorrodor.office", false, "1.0", 1, "", "")
    )

    fun citizensViewModel() = CitizensViewModel(citizensRepository, settingsStore, io, serviceRepository, default)

    fun citizenDialogViewModel(id: UUID) = CitizenDialogViewModel(
        citizensRepository,
        AvailableServiceRepository(dataApiFactory, DatabaseModule.provideAvailableServiceDao(database), timestamps(), database),
        io, SavedStateHandle(mapOf("id" to id)), GeoHelper(context, serviceRepository), mapKitRepository(),
        serviceRepository, default
    )

    fun schedulesViewModel() = SchedulesViewModel(
        schedulesRepository, parametersStore, citizensRepository,
        CoordinateRepository(
            DatabaseModule.provideLocationDao(database), dataApiFactory, main,
            ServiceLocationFactory(context).getService(), DispatcherModule.provideScope(), offlineModeStore
        ),
        offlineModeStore, io, GeoHelper(context, serviceRepository),
        MapKitRepository(
            context, citizensRepository, main, io, offlineModeStore, DispatcherModule.provideScope(),
            BuildAppInfo("ru.dorrodor.office", false, "1.0", 1, "", "")
        ),
        serviceRepository, default
    )

    fun editScheduleViewModel(vararg args: Pair<String, Any?>) = EditScheduleViewModel(
        schedulesRepository, citizensRepository,
        WorkActionRepository(database, dataApiFactory, DatabaseModule.provideWorkActions(database), timestamps()),
        SavedStateHandle(mapOf(*args)), parametersStore, serviceRepository, io, default
    )

}
