/*
 * Exercises the FixSchedule screen of a signed-in app: the schedules list opens a card dialog,
 * which opens the FixSchedule screen for one schedule, and its view model is driven directly. Plan
 * items change by passing modified copies to onChangeList. Files are written to external storage
 * and handed over as FileProvider URIs through saveCurrentItemForFile, then onAddFile. Saving runs
 * validateAttachmentsSize, waits for showSaveDialog, then calls save. Assertions read the bodies
 * and files the StubServer received and the Room database.
 */
package ru.dorrodor.office.ui.fix

import android.os.Environment
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.domain.models.fix.ui.VPlanItem
import ru.dorrodor.office.domain.models.fix.ItemSyncStatus
import ru.dorrodor.office.domain.models.schedule.OrganizationService
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.locatedAt
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.dialog
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.RunningApp.Companion.windows
import ru.dorrodor.office.ui.fix.dialog.EditAssignment
import ru.dorrodor.office.ui.schedule.SchedulesFragment
import ru.dorrodor.office.ui.schedule.SchedulesFragmentDirections
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogFragment
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogFragmentDirections
import ru.dorrodor.stubs.server.StubServer

/** Fixing a visit in the running app, from the schedule card of the list. */
@RunWith(RobolectricTestRunner::class)
class FixScheduleTest {
    private val server = StubServer.start()
    /**
     * Being lazy, the sign-in happens on first use in each test, and the app then shows the
     * schedules list.
     */
    private val activity by lazy { RunningApp(server).signedIn("ivanova", "Ivanova-2024") }
    private val scheduleId = UUID.fromString("5c000000-0000-4000-8000-000000000001")
    private val planId = UUID.fromString("91000000-0000-4000-8000-000000000001")
    /**
     * The schedule has two plans: planId is the one checked and given files, and diaryPlanId is
     * the one given a diary result.
     */
    private val diaryPlanId = UUID.fromString("91000000-0000-4000-8000-000000000002")

    @After
    fun tearDown() = server.close()

    @Test
    fun fixedVisitPostsItsItemsCountsAndFileAndShowsAsFixed() {
        val list = (activity.shown as SchedulesFragment).viewModel
        val fix = openFix()
        // The copy is checked with a count of "2" as text; onChangeList replaces the item, and the
        // await checks that the equal copy is now in the list.
        val plan = fix.uiState.value.planItems.first { it.planId == planId }.copy(isChecked = true, dCount = "2")
        fix.onChangeList(plan)
        await { plan in fix.uiState.value.planItems }
        val bytes = ByteArray(2048) { it.toByte() }
        attach(fix, plan, "photo.jpg") { it.writeBytes(bytes) }

        // the device knows where it is
        activity.locatedAt(55.75, 37.62)
        // The save dialog appears only when the attachments are within the limit; the next test
        // shows the larger case.
        fix.validateAttachmentsSize()
        await { fix.uiState.value.showSaveDialog }
        // save is what confirming the dialog does, and it relies on the validated state reached
        // above.
        fix.save()
        // saved, the fix screen goes back to the card
        await { activity.shown !is FixScheduleFragment }

        // posted("fixes") gives the parsed bodies sent to that path, and single() fails unless
        // exactly one was sent.
        val posted = server.posted("fixes").single()
        // The latitude given to locatedAt is sent with the post.
        assertEquals(55.75, posted["latitude"])
        @Suppress("UNCHECKED_CAST")
        val item = (posted["items"] as List<Map<String, Any?>>).single()
        assertEquals(planId.toString(), item["planId"])
        // The count is sent as the text that was entered, not as a number.
        assertEquals("2", item["count"])
        @Suppress("UNCHECKED_CAST")
        val file = (item["files"] as List<Map<String, Any?>>).single()
        // The post names the file only by id; server.file returns the uploaded bytes, which must
        // equal those written.
        assertArrayEquals(bytes, server.file(file["id"] as String))
        // The list item turns SUCCESS after the send; orEmpty covers a null schedules list, and
        // single fails on a duplicate id.
        await { list.uiState.value.schedules.orEmpty().single { it.schedule.id == scheduleId }.syncStatus == ItemSyncStatus.SUCCESS }
    }

    @Test
    fun fileOverTheLimitShowsItsSizeAndPostsNothing() {
        val fix = openFix()
        val plan = fix.uiState.value.planItems.first { it.planId == planId }.copy(isChecked = true)
        fix.onChangeList(plan)
        await { plan in fix.uiState.value.planItems }
        // setLength makes the file 60 × 1024 × 1024 = 62 914 560 bytes long without writing any
        // data.
        attach(fix, plan, "video.mp4") { RandomAccessFile(it, "rw").use { file -> file.setLength(60L * 1024 * 1024) } }

        fix.validateAttachmentsSize()
        // The 62 914 560 bytes appear as 62.9, so the message divides by 1 000 000 and keeps one
        // decimal.
        val message = "Превышен лимит на размер приложенных файлов. Текущий размер вложений: 62.9 МБ"
        await { windows().any { it is TextView && it.text.toString() == message } }
        // Over the limit, the save dialog flag stays false and nothing is posted.
        assertFalse(fix.uiState.value.showSaveDialog)
        assertTrue(server.posted("fixes").isEmpty())
    }

    @Test
    fun diaryEditIsStoredForItsPlan() {
        val fix = openFix()
        // a tap on the plan's diary opens the dialog for it
        activity.navController.navigate(R.id.action_fix_schedule_to_edit_assignment, bundleOf("id" to diaryPlanId))
        val diary = activity.dialog<EditAssignment>().viewModel
        await { diary.uiState.value.assignments.isNotEmpty() }
        // attr can be null for other assignments, hence the safe call while searching by name.
        val pulse = diary.uiState.value.assignments.first { it.attr?.name == "Пульс, уд./мин" }
        // The value is passed as text, together with the attribute's typeId; for this attribute
        // the stored result is typed NUMBER.
        diary.addResult(pulse.assignmentId, pulse.attr!!.id, pulse.attr!!.typeId, "72")

        // addResult gets no plan id, yet the expected result carries diaryPlanId, so the dialog
        // ties the result to the plan it was opened for.
        val result = AttributeResult(pulse.attr!!.id, diaryPlanId, pulse.assignmentId, AssignmentAttributeType.NUMBER, "72")
        await { diary.uiState.value.results == listOf(result) }
        // the fix screen shows the result under the plan it belongs to, and under no other
        await { fix.uiState.value.planItems.first { it.planId == diaryPlanId }.results == listOf(result) }
        assertTrue(fix.uiState.value.planItems.first { it.planId == planId }.results.isEmpty())
        // The result is also stored in the database, where it is read back by plan.
        assertEquals(listOf(result), DatabaseModule.provideDatabase(activity).assignmentResultDao().getResultsForPlan(diaryPlanId))
    }

    @Test
    fun urgentServiceAddedToASocialVisitIsPostedWithItsFix() {
        val list = (activity.shown as SchedulesFragment).viewModel
        // The schedule used below is listed four days ahead, so the list date moves there before
        // the card is opened.
        list.applyDate(LocalDate.now().plusDays(4))
        await { !list.uiState.value.isLoad && list.uiState.value.filteredList.isNotEmpty() }
        val fix = openFix(UUID.fromString("5c000000-0000-4000-8000-000000000011"))
        // This schedule's plans are taken by position, and only the first one is checked.
        val plan = fix.uiState.value.planItems.first().copy(isChecked = true, dCount = "1")
        fix.onChangeList(plan)
        await { plan in fix.uiState.value.planItems }
        // one of the office's urgent services, picked in the screen's search
        val meals = OrganizationService(
            UUID.fromString("05000000-0000-4000-8000-000000000001"), UUID.fromString("5e000000-0000-4000-8000-000000000011"),
            "Обеспечение бесплатным горячим питанием или наборами продуктов", 4, "Срочные социальные услуги", 3,
            "Отделение срочного социального обслуживания", 412.5
        )
        // Selecting one organization service through the search state adds it to orgItems, and the
        // await confirms that before saving.
        fix.setSearch(fix.uiState.value.search.copy(selected = setOf(meals)))
        await { fix.uiState.value.orgItems.size == 1 }

        activity.locatedAt(59.22, 39.88)
        fix.validateAttachmentsSize()
        await { fix.uiState.value.showSaveDialog }
        fix.save()
        await { activity.shown !is FixScheduleFragment }
        @Suppress("UNCHECKED_CAST")
        val services = server.posted("organizationServices").single()["services"] as List<Map<String, Any?>>
        assertEquals(meals.id.toString(), services.single()["organizationService"])
    }

    /** The schedule card opened from the list, then its "fix"; the screen then asks for geolocation. */
    private fun openFix(scheduleId: UUID = this.scheduleId): FixScheduleViewModel {
        // The card dialog comes first because the directions to the FixSchedule screen start from
        // it.
        activity.navController.navigate(SchedulesFragmentDirections.actionSchedulesToSchedule(scheduleId))
        val card = activity.dialog<ScheduleDialogFragment>().viewModel
        await { card.uiState.value.schedule != null }
        activity.navController.navigate(ScheduleDialogFragmentDirections.actionScheduleToFixSchedule(scheduleId))
        await { activity.shown is FixScheduleFragment }
        val fix = (activity.shown as FixScheduleFragment).viewModel
        // Both plans must be present, since callers pick items from planItems by plan id.
        await { fix.uiState.value.planItems.size == 2 }
        return fix
    }

    /** A file taken for [plan] into the pictures folder, handed over by the app's file provider. */
    private fun attach(fix: FixScheduleViewModel, plan: VPlanItem, name: String, write: (File) -> Unit) {
        // The file goes under external storage's Pictures folder, a path the app's FileProvider
        // turns into a content URI.
        val file = File(Environment.getExternalStorageDirectory(), "${Environment.DIRECTORY_PICTURES}/$name")
        file.parentFile!!.mkdirs()
        write(file)
        val uri = FileProvider.getUriForFile(activity, "ru.dorrodor.office.fileprovider", file)
        // saveCurrentItemForFile is called before onAddFile so that the added files go to this
        // plan.
        fix.saveCurrentItemForFile(plan)
        fix.onAddFile(listOf(uri))
        // The wait is on the planId item, not on plan, so this helper is only meant for that plan.
        await { fix.uiState.value.planItems.first { it.planId == planId }.files.size == 1 }
    }
}
