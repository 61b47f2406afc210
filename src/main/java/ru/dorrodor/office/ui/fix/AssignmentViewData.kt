package ru.dorrodor.office.ui.fix

import java.util.UUID
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignmentWithAttributeTypes
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult

/**
 * One diary row of a plan: a TITLE row per medical assignment, then one row per attribute type of
 * that assignment. assignmentId is the medical assignment's id, the one the results are kept under.
 */
data class AssignmentViewData(
    val typeHolder: AssignmentHolderType,
    val assignmentId: UUID,
    val medicalAssignment: MedicalAssignment?,
    val attr: AttributeType?,
    val dTitle: String,
    val dLabel: String,
)

fun List<MedicalAssignmentWithAttributeTypes>.toAssignmentViewData(): List<AssignmentViewData> =
    flatMap { item ->
        val assignment = item.assignment
        val title = AssignmentViewData(
            typeHolder = AssignmentHolderType.TITLE,
            assignmentId = assignment.id,
            medicalAssignment = assignment,
            attr = null,
            dTitle = assignment.assignmentName ?: "",
            dLabel = ""
        )
        val attributes = item.attributeTypes.orEmpty().map { attr ->
            AssignmentViewData(
                typeHolder = if (attr.typeId == AssignmentAttributeType.BOOL) AssignmentHolderType.BOOL
                else AssignmentHolderType.TEXT,
                assignmentId = assignment.id,
                medicalAssignment = assignment,
                attr = attr,
                dTitle = assignment.assignmentName ?: "",
                dLabel = attr.name ?: ""
            )
        }
        listOf(title) + attributes
    }

/**
 * The stored value of this row's attribute, or "" when none is stored.
 */
fun AssignmentViewData.dResult(results: List<AttributeResult>): String =
    results.firstOrNull { it.id == attr?.id && it.assignmentId == assignmentId }?.value ?: ""
