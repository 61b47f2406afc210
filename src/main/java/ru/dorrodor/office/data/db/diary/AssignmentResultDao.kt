/*
 * Stores assignment results in assign_results and their attribute results in assign_attr_results;
 * the two tables are tied by plan_id and assign_id. Inserts take one row at a time and use
 * REPLACE. Joined reads return a map from each assignment result to its matching attribute rows.
 * The other reads query a single table by plan.
 */
package ru.dorrodor.office.data.db.diary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult

@Dao
interface AssignmentResultDao {

    @Query("delete from assign_results")
    fun clearAssign()

    @Query("delete from assign_attr_results")
    fun clearAttr()

    /**
     * Deletes the assignment results of one plan only; that plan's rows in assign_attr_results
     * stay.
     */
    @Query("delete from assign_results where plan_id = :planId")
    fun clearResultsForPlan(planId: UUID)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchAssignResults(result: AssignmentResult)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchAttrResults(result: AttributeResult)


    /**
     * The inner join pairs rows on both plan_id and assign_id, so an assignment result with no
     * attribute rows is absent from the map. For example, a result with two matching attribute
     * rows maps to a list of two.
     */
    @Transaction
    @Query("SELECT * FROM assign_results JOIN assign_attr_results ON assign_results.plan_id = assign_attr_results.plan_id AND assign_results.assign_id = assign_attr_results.assign_id")
    fun getResultsAll(): Map<AssignmentResult, List<AttributeResult>>


    /**
     * An empty planIds list matches no row and gives an empty map.
     */
    @Transaction
    @Query("select * from assign_results join assign_attr_results on assign_results.plan_id = assign_attr_results.plan_id and assign_results.assign_id = assign_attr_results.assign_id where assign_results.plan_id in (:planIds)")
    fun getResults(planIds: List<UUID>): Map<AssignmentResult, List<AttributeResult>>

    @Query("select * from assign_results join assign_attr_results on assign_results.plan_id = assign_attr_results.plan_id and assign_results.assign_id = assign_attr_results.assign_id")
    fun getResultsFlow(): Flow<Map<AssignmentResult, List<AttributeResult>>>

    @Query("select * from assign_attr_results where plan_id in (:planIds)")
    fun getResultsForPlans(planIds: List<UUID>): List<AttributeResult>

    @Query("select * from assign_attr_results where plan_id in (:planIds)")
    fun getResultsForPlansFlow(planIds: List<UUID>): Flow<List<AttributeResult>>

    @Query("select * from assign_attr_results where plan_id = :planId")
    fun getResultsForPlanFlow(planId: UUID): Flow<List<AttributeResult>>

    @Query("select * from assign_attr_results where plan_id = :planId")
    fun getResultsForPlan(planId: UUID): List<AttributeResult>

    /**
     * Null when no row has both ids.
     */
    @Query("select * from assign_results where assign_id = :assignmentId and plan_id = :planId")
    fun getAssignResults(assignmentId: UUID, planId: UUID): AssignmentResult?


    @Query("UPDATE assign_results SET updated_time = :time, updated_date = :date WHERE plan_id in (:planIds)")
    fun setDateTimeAssignRes(
        time: LocalTime,
        date: LocalDate,
        planIds: List<UUID>
    )
}
