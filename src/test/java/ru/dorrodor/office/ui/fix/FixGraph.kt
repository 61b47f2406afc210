package ru.dorrodor.office.ui.fix

import android.content.Context
import androidx.core.content.FileProvider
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
import ru.dorrodor.office.data.network.UriFactory
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.DiaryRepository
import ru.dorrodor.office.data.repositories.FixRepository
import ru.dorrodor.office.data.repositories.OrganizationServiceRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.fix.dialog.EditAssignmentViewModel
import ru.dorrodor.office.ui.AuthGraph
import ru.dorrodor.stubs.server.StubServer

/**
 * The fix screen's and the diary dialog's view models built the way the app's component builds
 * them, against the stand-in server, signed in as a seeded user.
 */
class FixGraph(server: StubServer) {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi = NetworkingModule.provideMoshi()
    private val prefs = ServiceModule.provideSharedLogin(context)
    private val authStore = AuthStore(ServiceModule.provideAuthDataStore(context, moshi))
    private val userStore = UserStore(ServiceModule.provideUserDataStore(context, moshi))
    private val offlineModeStore = OfflineModeStore(ServiceModule.provideOfflineModeDataStore(context, moshi))
    private val parametersStore = ParametersStore(ServiceModule.provideParametersDataStore(context, moshi))
    private val database = DatabaseModule.provideDatabase(context)
    val dataApiFactory = DataApiFactory(
        OkHttpClient.Builder().addInterceptor(HeaderAuthInterceptor(authStore)).build(), prefs, moshi
    )
    private val timestampRepository =
        TimestampRepository(DatabaseModule.provideCachedTimestampDao(database), offlineModeStore)
    private val serviceRepository = ServiceRepository(
        ServiceModule.provideLocationManager(context), ServiceModule.provideConnectivityManager(context),
        ServiceModule.providePowerManager(context), ServiceModule.provideContentResolver(context)
    )
    private val io = DispatcherModule.providesIoDispatcher()
    private val default = DispatcherModule.providesDefaultDispatcher()
    private val metricRepository = AppMetricsRepository(PreferenceRepository(prefs), authStore, userStore)

    val schedulesRepository = SchedulesRepository(
        dataApiFactory, database, DatabaseModule.provideSchedule(database), DatabaseModule.provideDiaryDao(database),
        DatabaseModule.providePlan(database), timestampRepository
    )
    val diaryRepository = DiaryRepository(
        dataApiFactory, io, userStore, offlineModeStore, DatabaseModule.provideAssignmentResultDao(database),
        DatabaseModule.provideFixDao(database), DatabaseModule.providePlan(database), database
    )
    private val fixRepository = FixRepository(
        dataApiFactory, database, context.contentResolver, DatabaseModule.provideAssignmentResultDao(database),
        DatabaseModule.provideFixDao(database), schedulesRepository, offlineModeStore, metricRepository
    )
    private val actRepository = ActRepository(
        dataApiFactory, UriFactory(dataApiFactory), DatabaseModule.provideActs(database),
        DatabaseModule.provideDraftActDao(database), database, context.contentResolver, io, timestampRepository,
        offlineModeStore, metricRepository
    )

    init {
        // The location factory and the file provider keep what they found once per process; each test
        // has an application and storage folders of its own.
        ServiceLocationFactory::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AuthGraph.signIn(server, prefs, authStore, userStore)
    }

    fun fixSchedule(id: UUID) = FixScheduleViewModel(
        actRepository, parametersStore, schedulesRepository, fixRepository,
        ServiceModule.provideLocationService(context), SavedStateHandle(mapOf("id" to id)), offlineModeStore,
        OrganizationServiceRepository(dataApiFactory, context.contentResolver, userStore), io, diaryRepository,
        GeoHelper(context, serviceRepository), serviceRepository, default
    )

    fun editAssignment(planId: UUID) =
        EditAssignmentViewModel(SavedStateHandle(mapOf("id" to planId)), io, diaryRepository, serviceRepository, default)

}
