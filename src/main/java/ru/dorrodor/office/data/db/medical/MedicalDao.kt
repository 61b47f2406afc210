/*
 * Keeps remote assignments and drugs for each citizen, read together with their actual records,
 * plus the actual tables themselves. Reads pick rows whose date range contains the given Long
 * date, with both ends included. Remove calls delete the rest of that citizen's rows, while clear
 * calls empty a whole table.
 */
package ru.dorrodor.office.data.db.medical

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.office.domain.models.medicine.assignment.Assignment
import ru.dorrodor.office.domain.models.medicine.assignment.AssignmentWithActual
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.office.domain.models.medicine.drugs.Drug
import ru.dorrodor.office.domain.models.medicine.drugs.DrugWithActual

@Dao
interface MedicalDao {

    // RETRIEVE -----------------------------------------------------------------------------------

    @Transaction
    @Query("select * from remote_assignment " +
            "where citizenId = :citizenId " +
            "and date_start <= :date " +
            "and date_end >= :date " +
            "order by id asc "
    )
    fun getAssignmentFlow(citizenId: UUID, date: Long): Flow<List<AssignmentWithActual>>

    @Transaction
    @Query("select * from remote_drug " +
            "where citizenId = :citizenId " +
            "and date_start <= :date " +
            "and date_end >= :date ")
    /**
     * Uses the same range filter as getAssignmentFlow but has no ORDER BY, so the query does not
     * fix the row order.
     */
    fun getDrugFlow(citizenId: UUID, date: Long): Flow<List<DrugWithActual>>

    /**
     * Returns every actual drug, with no citizen or date filter.
     */
    @Query("select * from remote_actual_drug")
    fun getActualDrugsFlow(): Flow<List<ActualDrug>>

    @Query("select * from remote_actual_assignment")
    fun getActualAssignmentsFlow(): Flow<List<ActualAssignment>>



    // INSERT -------------------------------------------------------------------------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActualDrugs(actual: List<ActualDrug>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActualAssignments(actual: List<ActualAssignment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAssignments(assignments: List<Assignment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDrugs(drugs: List<Drug>)

    // REMOVE -------------------------------------------------------------------------------------

    @Query("delete from remote_drug")
    fun clearDrugs()

    /**
     * Empties remote_assignment for all citizens; this statement does not touch
     * remote_actual_assignment.
     */
    @Query("delete from remote_assignment")
    fun clearAssignments()

    /**
     * The OR terms are grouped, so the citizen filter applies to every term. Only rows of this
     * citizen match when date_end < date or date_start > date. For example, another citizen's
     * row ending at 50 is kept when date is 100.
     */
    @Query("delete from remote_assignment " +
            "where citizenId = :citizenId " +
            "and ((date_start <= :date " +
            "and date_end >= :date) = false " +
            "or date_end < :date " +
            "or date_start > :date)")
    /**
     * For rows with both dates set, the rows left for this citizen after removeAssignments(c, d)
     * are exactly those getAssignmentFlow(c, d) selects.
     */
    fun removeAssignments(citizenId: UUID, date: Long)


    /**
     * Pairs with getDrugFlow the same way: for rows with both dates set, the citizen's drugs left
     * afterwards are those getDrugFlow selects for that date.
     */
    @Query("delete from remote_drug " +
            "where citizenId = :citizenId " +
            "and ((date_start <= :date " +
            "and date_end >= :date) = false " +
            "or date_end < :date " +
            "or date_start > :date)")
    /**
     * This uses the same grouping as removeAssignments. The two OR terms delete out-of-range
     * drugs of the given citizen only.
     */
    fun removeDrugs(citizenId: UUID, date: Long)
}
