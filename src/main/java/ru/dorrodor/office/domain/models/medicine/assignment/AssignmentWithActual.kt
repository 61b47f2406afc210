/*
 * Pairs one Assignment with its ActualAssignment rows and exposes the pair as an IMedItem. Room
 * loads those rows by matching their ASSIGNMENT_ID column to the assignment's id.
 */
package ru.dorrodor.office.domain.models.medicine.assignment

import java.util.UUID

import androidx.room.Embedded
import androidx.room.Relation

import ru.dorrodor.office.domain.models.medicine.IMedItem
import ru.dorrodor.utils.datetime.printPeriod

data class AssignmentWithActual(
        @Embedded val assignment: Assignment,

        @Relation(parentColumn = AssignmentContract.ID, entityColumn = ActualAssignmentContract.ASSIGNMENT_ID)
        override val actual: List<ActualAssignment>

) : IMedItem {

    override val id: UUID
        get() = assignment.id
    override val citizenId: UUID
        get() = assignment.citizenId
    override val date: Long
        get() = assignment.date

    /**
     * A null assignment text is shown as a dash.
     */
    override val title: String
        get() = assignment.assignment ?: "-"
    override val subtitle: String
        get() = "Период назначения ${printPeriod(assignment.prescriptionDate, assignment.canceledDate)}"
}
