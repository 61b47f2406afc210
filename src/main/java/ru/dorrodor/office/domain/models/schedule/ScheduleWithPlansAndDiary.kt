/*
 * Wraps a schedule with plans that carry assignments and derives the same fix, edit and delete
 * permissions from the begin date and today's date.
 */
package ru.dorrodor.office.domain.models.schedule

import org.threeten.bp.OffsetDateTime

import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.schedule.plan.PlanWithAssign

data class ScheduleWithPlansAndDiary(
    val schedule: Schedule,
    val plans: List<PlanWithAssign>?
) {
    val localBeginDate = schedule.beginDate
    val localEndDate = schedule.endDate

    val isFixed: Boolean = schedule.actualBeginDate != null

    /**
     * Taken once at construction in the system default zone, so the flags keep their values even
     * if the day changes later.
     */
    val nowLocalDate = OffsetDateTime.now().toLocalDate()

    // можно зафиксировать
    val isFixable: Boolean = isFixed.not() && run {
        localBeginDate.toLocalDate().run { isEqual(nowLocalDate) || isBefore(nowLocalDate) }
    }
    // можно редактировать
    val isEditable: Boolean = isFixed.not() && run {
        localBeginDate.toLocalDate().run { isEqual(nowLocalDate) || isAfter(nowLocalDate) }
    } && schedule.workAction == WorkAction.SOCIAL_SERVICE_ACTION
    // можно удалить
    val isDeletable: Boolean = !isFixed
}
