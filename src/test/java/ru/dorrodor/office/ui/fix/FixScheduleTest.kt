package ru.dorrodor.office.ui.fix

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.SystemClock
import androidx.core.content.FileProvider
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dorrodor.office.domain.models.fix.ui.VPlanItem
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FixScheduleTest {
    private val server = StubServer.start()
    private val graph = FixGraph(server)
    private val scheduleId = UUID.fromString("5c000000-0000-4000-8000-000000000001")
    private val planId = UUID.fromString("91000000-0000-4000-8000-000000000001")
    private val diaryPlanId = UUID.fromString("91000000-0000-4000-8000-000000000002")

    @After
    fun tearDown() = server.close()

    @Test
    fun fixedVisitPostsItsItemsCountsAndFileAndShowsAsFixed() = with(graph) {
        val fix = openFix()
        val plan = fix.uiState.value.planItems.first { it.planId == planId }.copy(isChecked = true, dCount = "2")
        fix.onChangeList(plan)
        await { plan in fix.uiState.value.planItems }
        val bytes = ByteArray(2048) { it.toByte() }
        attach(fix, plan, "photo.jpg") { it.writeBytes(bytes) }

        // the device knows where it is
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 55.75
                longitude = 37.62
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
        )
        fix.validateAttachmentsSize()
        await { fix.uiState.value.showSaveDialog }
        fix.save()
        assertEquals(FixScheduleViewModel.Event.SavingSuccess, fix.nextEvent())

        val posted = server.posted("fixes").single()
        assertEquals(55.75, posted["latitude"])
        @Suppress("UNCHECKED_CAST")
        val item = (posted["items"] as List<Map<String, Any?>>).single()
        assertEquals(planId.toString(), item["planId"])
        assertEquals("2", item["count"])
        @Suppress("UNCHECKED_CAST")
        val file = (item["files"] as List<Map<String, Any?>>).single()
        val stored = dataApiFactory.getApi().getFile(UUID.fromString(file["id"] as String), preview = false)
            .execute().body()!!.bytes()
        assertArrayEquals(bytes, stored)
        assertTrue(runBlocking(Dispatchers.IO) { schedulesRepository.getScheduleWithPlansAndDiary(scheduleId)!!.isFixed })
    }

    @Test
    fun fileOverTheLimitShowsItsSizeAndPostsNothing() = with(graph) {
        val fix = openFix()
        val plan = fix.uiState.value.planItems.first { it.planId == planId }.copy(isChecked = true)
        fix.onChangeList(plan)
        await { plan in fix.uiState.value.planItems }
        attach(fix, plan, "video.mp4") { RandomAccessFile(it, "rw").use { file -> file.setLength(60L * 1024 * 1024) } }

        fix.validateAttachmentsSize()
        val message = fix.nextEvent() as EventBase.Message<*>
        assertEquals(
            "Превышен лимит на размер приложенных файлов. Текущий размер вложений: 62.9 МБ",
            message.message
        )
        assertFalse(fix.uiState.value.showSaveDialog)
        assertTrue(server.posted("fixes").isEmpty())
    }

    @Test
    fun diaryEditIsStoredForItsPlan() = with(graph) {
        val fix = openFix()
        val diary = editAssignment(diaryPlanId)
        await { diary.uiState.value.assignments.isNotEmpty() }
        val pulse = diary.uiState.value.assignments.first { it.attr?.name == "Пульс, уд./мин" }
        diary.addResult(pulse.assignmentId, pulse.attr!!.id, pulse.attr!!.typeId, "72")

        val result = AttributeResult(pulse.attr!!.id, diaryPlanId, pulse.assignmentId, AssignmentAttributeType.NUMBER, "72")
        await { diary.uiState.value.results == listOf(result) }
        // the fix screen shows the result under the plan it belongs to, and under no other
        await { fix.uiState.value.planItems.first { it.planId == diaryPlanId }.results == listOf(result) }
        assertTrue(fix.uiState.value.planItems.first { it.planId == planId }.results.isEmpty())
        assertEquals(listOf(result), runBlocking(Dispatchers.IO) { diaryRepository.getResultForPlan(diaryPlanId) })
    }

    private fun FixScheduleViewModel.nextEvent() = runBlocking { withTimeout(10_000) { eventFlow.first() } }

    /** The schedule dialog loads the visit before the fix screen opens; the screen then asks for geolocation. */
    private fun FixGraph.openFix(): FixScheduleViewModel {
        runBlocking { schedulesRepository.getDetailSchedule(scheduleId, isRefresh = true) }
        val fix = fixSchedule(scheduleId)
        await { fix.uiState.value.planItems.size == 2 }
        assertEquals(FixScheduleViewModel.Event.StartGeo, fix.nextEvent())
        return fix
    }

    /** A file taken for [plan] into the pictures folder, handed over by the app's file provider. */
    private fun FixGraph.attach(fix: FixScheduleViewModel, plan: VPlanItem, name: String, write: (File) -> Unit) {
        val file = File(Environment.getExternalStorageDirectory(), "${Environment.DIRECTORY_PICTURES}/$name")
        file.parentFile!!.mkdirs()
        write(file)
        val uri = FileProvider.getUriForFile(context, "ru.dorrodor.office.fileprovider", file)
        fix.saveCurrentItemForFile(plan)
        fix.onAddFile(listOf(uri))
        await { fix.uiState.value.planItems.first { it.planId == planId }.files.size == 1 }
    }
}
