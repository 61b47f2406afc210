/*
 * Stores plans and loads one plan by id in the PlanWithAssign relation shape.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.UUID
import ru.dorrodor.office.domain.models.schedule.plan.Plan
import ru.dorrodor.office.domain.models.schedule.plan.PlanWithAssign

@Dao
interface PlanDao {

    /**
     * The whole list is written in one transaction, so a failure leaves none of it stored. Rows
     * with an existing key are replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchPlans(plans: List<Plan?>?)

    @Query("DELETE FROM ${DataConstants.Db.Table.PLAN}")
    fun clearPlans()

    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.PLAN} WHERE ${DataConstants.Db.Column.Plan.ID} = :id")
    fun getPlanWithDiary(id: UUID): PlanWithAssign?

}
