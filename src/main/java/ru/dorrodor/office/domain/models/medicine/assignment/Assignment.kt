/*
 * Room entity row for one assignment given to a citizen. It holds the prescription and
 * cancellation moments twice: as LocalDateTime values for display, and as Long stamps that the day
 * filter in AssignmentWithActualKt compares against.
 */
package ru.dorrodor.office.domain.models.medicine.assignment

import java.util.UUID

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.threeten.bp.LocalDateTime

/**
 * Columns without a ColumnInfo name take the property name.
 */
@Entity(tableName = AssignmentContract.TABLE_NAME)
data class Assignment(

        @PrimaryKey
        @ColumnInfo(name = AssignmentContract.ID)
        val id: UUID,

        @ColumnInfo(name = AssignmentContract.CITIZEN_ID)
        val citizenId: UUID,

        val date: Long,

        //Назначение
        val medCardId: UUID?,
        val assignmentId: UUID,
        val assignment: String?,
        val prescriptionDate: LocalDateTime,
        val canceledDate: LocalDateTime?,

        @ColumnInfo(name = AssignmentContract.PRESCRIPTION_STAMP)
        val prescriptionStamp: Long,

        @ColumnInfo(name = AssignmentContract.CANCELED_STAMP)
        val canceledStamp: Long,

        val count: Int?,
        val note: String?

)
