/*
 * Wraps a schedule with its plans and derives, once at construction, its fix, edit and delete
 * permissions and its plan ids grouped by service.
 */
package ru.dorrodor.office.domain.models.schedule

import java.math.BigDecimal
import java.util.UUID

import org.threeten.bp.OffsetDateTime

import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.schedule.plan.Plan

data class ScheduleWithPlans(
    val schedule: Schedule,
    val plans: List<Plan>?
) {
    val localBeginDate = schedule.beginDate
    val localEndDate = schedule.endDate

    val isFixed: Boolean = schedule.actualBeginDate != null

    val nowLocalDate = OffsetDateTime.now().toLocalDate()

    // можно зафиксировать
    val isFixable: Boolean = isFixed.not() && run {
        // A begin date of today allows both fixing and editing, while an earlier begin date allows
        // only fixing.
        localBeginDate.toLocalDate().run { isEqual(nowLocalDate) || isBefore(nowLocalDate) }
    }
    // можно редактировать
    val isEditable: Boolean = isFixed.not() && run {
        localBeginDate.toLocalDate().run { isEqual(nowLocalDate) || isAfter(nowLocalDate) }
    } && schedule.workAction == WorkAction.SOCIAL_SERVICE_ACTION
    // можно удалить
    val isDeletable: Boolean = !isFixed

    /**
     * Duplicate pairs are dropped and ids are grouped by service in first-seen order:
     * (s1,p1),(s1,p1),(s1,p2),(s2,p3) gives [(s1,[p1,p2]),(s2,[p3])].
     */
    val serviceIds: List<Pair<UUID, List<UUID>>>? = plans?.map { it.serviceId to it.id }?.toSet()
        ?.groupBy { it.first }
        ?.map { it.key to it.value.map(Pair<UUID, UUID>::second) }

    /**
     * Null counts and a null list both add zero.
     */
    fun getSumActualPlans(): BigDecimal =
        plans?.sumOf { it.actualCount ?: BigDecimal.ZERO } ?: BigDecimal.ZERO
}
