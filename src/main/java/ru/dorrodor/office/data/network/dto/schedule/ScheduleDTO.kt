/*
 * Defines the network form of a schedule and converts it to domain models. toSchedule maps the
 * schedule itself, and getDataSchedule builds on it to produce the schedule, its plans and the
 * nested diary data as flat lists with linking rows. getDataSchedule must convert the schedule
 * first, because plans that lack their own scheduleId borrow the resulting schedule id.
 */
package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.network.dto.CommentDTO
import java.util.UUID
import ru.dorrodor.office.data.network.dto.schedule.diary.toAttributeType
import ru.dorrodor.office.data.network.dto.schedule.diary.toMedicalAssignment
import ru.dorrodor.office.data.utils.atStartOfDayInMills
import ru.dorrodor.office.domain.models.schedule.DataSchedule
import ru.dorrodor.office.domain.models.schedule.Schedule
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeCrossRef
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment
import ru.dorrodor.office.domain.models.schedule.diary.PlanAssignmentCrossRef
import ru.dorrodor.office.domain.models.schedule.plan.Plan

/**
 * Moshi codegen generates the adapter for this class; workAction is non-null with no default, so
 * the JSON must carry it, while title falls back to an empty string when absent.
 */
@JsonClass(generateAdapter = true)
data class ScheduleDTO(
  val id: UUID?,
  val citizenId: UUID?,
  val title: String? = "",
  val workAction: Int,
  val beginDate: LocalDateTime?,
  val endDate: LocalDateTime?,
  val summaryTime: Int? = null,
  val actualBeginDate: LocalDateTime? = null,
  val actualEndDate: LocalDateTime? = null,
  val actualSummaryTime: Int? = null,
  val rating: Int? = null,
  val ratingNote: String? = null,
  val comment: CommentDTO? = null,
  val plans: List<PlanDTO>?,
)

fun ScheduleDTO.toSchedule(): Schedule {
    /**
     * A missing id becomes a fresh random UUID on each call, so converting the same DTO twice
     * gives two different ids.
     */
    val scheduleId = id ?: UUID.randomUUID()

    /**
     * Throws NullPointerException when beginDate is null; the comment's id, text and readDate are
     * copied as flat fields and are all null when comment is null.
     */
    return Schedule(
        scheduleId,
        citizenId,
        title ?: "",
        workAction,
        beginDate!!,
        endDate,
        beginDate.atStartOfDayInMills(),
        summaryTime,
        actualBeginDate,
        actualEndDate,
        actualSummaryTime,
        rating,
        ratingNote,
        comment?.id,
        comment?.text,
        comment?.readDate
    )
}

/**
 * Flattens plans, diary assignments, medical assignments and attribute types into flat lists plus
 * cross-reference rows. A null list at any level is skipped, and an item reached twice is added
 * twice. A plan without its own scheduleId takes the converted schedule's id.
 */
fun ScheduleDTO.getDataSchedule(): DataSchedule {
    val schedules = mutableListOf<Schedule>()
    val plansDB = mutableListOf<Plan>()
    val diaryAssignments = mutableListOf<MedicalAssignment>()
    val attributeTypes = mutableListOf<AttributeType>()
    val planAssignmentRef = mutableListOf<PlanAssignmentCrossRef>()
    val assignmentAttrRef = mutableListOf<AssignmentAttributeCrossRef>()

    schedules.add(this.toSchedule())

    // schedules holds only the one schedule added just above, so first() yields its id, including
    // a random one generated for a null DTO id.
    plans?.forEach { planDTO ->
        val plan = planDTO.toPlan(schedules.first().id)
        plansDB.add(plan)

        planDTO.diaryAssignments?.forEach { diaryAssignmentDTO ->
            diaryAssignmentDTO.medicalAssignments?.forEach { assignmentDTO ->
                val assignment = assignmentDTO.toMedicalAssignment()
                diaryAssignments.add(assignment)
                // Links each assignment to the plan it was reached through, using the ids produced
                // by the conversions.
                planAssignmentRef.add(PlanAssignmentCrossRef(assignment.id, plan.id))

                assignmentDTO.attributeTypes?.forEach { attrDto ->
                    val attr = attrDto.toAttributeType()
                    attributeTypes.add(attr)
                    assignmentAttrRef.add(AssignmentAttributeCrossRef(assignment.id, attr.id))
                }
            }
        }
    }
    return DataSchedule(schedules, plansDB, diaryAssignments, attributeTypes, planAssignmentRef, assignmentAttrRef
    )
}
