/*
 * Covers two schedule reads. The first is a schedule with its plan, the plan's medical assignment
 * and that assignment's attribute types. The assignment and the attribute are linked in only
 * through two cross-reference tables. The plan DAO must read the same plan graph on its own. The
 * second is the range query over schedule items, which pairs each item with its fix when there is
 * one.
 */
package ru.dorrodor.office.data.db

import android.app.Application
import java.math.BigDecimal
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.schedule.Schedule
import ru.dorrodor.office.domain.models.schedule.ScheduleItem
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeCrossRef
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment
import ru.dorrodor.office.domain.models.schedule.diary.PlanAssignmentCrossRef
import ru.dorrodor.office.domain.models.schedule.plan.Plan

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleDaoTest : DatabaseTest() {
    /**
     * This is a shared start time. The range query filters on the separate beginDateStart numbers
     * instead.
     */
    private val begin = LocalDateTime.of(2024, 5, 6, 9, 0)

    @Test
    fun scheduleReadsBackWithPlansAssignmentsAndAttributes() {
        val schedule = Schedule(UUID.randomUUID(), UUID.randomUUID(), "Visit", 3, begin, begin.plusHours(1),
            1_000L, 60, null, null, null, null, null, null, null, null)
        // The plan's third argument is schedule.id, which nests the plan under the schedule.
        val plan = Plan(UUID.randomUUID(), "Cleaning", schedule.id, UUID.randomUUID(), UUID.randomUUID(), begin,
            false, null, BigDecimal("1.5"), true, "h", BigDecimal("2"), null)
        val assignment = MedicalAssignment(UUID.randomUUID(), UUID.randomUUID(), "Pressure", begin, null, null, null)
        val attribute = AttributeType(UUID.randomUUID(), "Systolic", AssignmentAttributeType.NUMBER, "Number", true)

        db.scheduleDao().fetchSchedules(listOf(schedule))
        db.planDao().fetchPlans(listOf(plan))
        with(db.diaryDao()) {
            fetchMedicalAssignments(listOf(assignment))
            fetchAttributeType(listOf(attribute))
            // The assignment is tied to the plan, and the attribute to the assignment, through
            // these cross-reference rows in this test.
            fetchPlanAssignCrossRefs(listOf(PlanAssignmentCrossRef(assignment.id, plan.id)))
            fetchAssignAttrCrossRefs(listOf(AssignmentAttributeCrossRef(assignment.id, attribute.id)))
        }

        val read = db.scheduleDao().getScheduleWithPlansAndDiaryById(schedule.id)!!
        assertEquals(schedule, read.schedule)
        val planRead = read.plans!!.single()
        assertEquals(plan, planRead.plan)
        assertEquals(assignment, planRead.assignments!!.single().assignment)
        assertEquals(listOf(attribute), planRead.assignments!!.single().attributeTypes)
        // The plan read nested under the schedule must equal what getPlanWithDiary reads for that
        // plan alone.
        assertEquals(planRead, db.planDao().getPlanWithDiary(plan.id))
    }

    @Test
    fun scheduleItemsInRangeCarryTheirFix() {
        // The three items differ only in id, title and beginDateStart: 100, 200 and 300.
        val fixed = ScheduleItem(UUID.randomUUID(), null, "Fixed", 3, begin, null, 100L, null, null, null, null, null, false)
        val open = fixed.copy(id = UUID.randomUUID(), title = "Open", beginDateStart = 200L)
        // later keeps the title Fixed but starts at 300, outside the queried range. If it came
        // back, associateBy would keep only the last Fixed item.
        val later = fixed.copy(id = UUID.randomUUID(), beginDateStart = 300L)
        // The fix takes fixed.id as its schedule id, so only the item at 100 has one.
        val fix = Fix(fixed.id, LocalDate.of(2024, 5, 6), LocalTime.of(9, 0), LocalTime.of(9, 45), null, null, null, null)
        db.scheduleDao().fetchScheduleItems(listOf(fixed, open, later))
        db.fixDao().fetchFix(fix)

        // Both bounds are included: the items at 100 and 200 come back, and the one at 300 does
        // not.
        val items = db.scheduleDao().getScheduleItems(100L, 200L).associateBy { it.schedule.title }
        assertEquals(setOf("Fixed", "Open"), items.keys)
        assertEquals(fix, items.getValue("Fixed").fix)
        // An item with no fix row still comes back, with a null fix.
        assertNull(items.getValue("Open").fix)
    }
}
