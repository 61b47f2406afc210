/*
 * Inserts medical assignments, attribute types and the two link tables that join plans to
 * assignments and assignments to attributes, each with REPLACE. No reads or deletes are declared.
 */
package ru.dorrodor.office.data.db.diary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeCrossRef
import ru.dorrodor.office.domain.models.schedule.diary.AttributeType
import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignment
import ru.dorrodor.office.domain.models.schedule.diary.PlanAssignmentCrossRef

@Dao
interface DiaryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchMedicalAssignments(diaries: List<MedicalAssignment>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchAttributeType(diaries: List<AttributeType>)

    /**
     * Sending a link whose key already exists replaces that row instead of adding another.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchPlanAssignCrossRefs(refs: List<PlanAssignmentCrossRef>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchAssignAttrCrossRefs(refs: List<AssignmentAttributeCrossRef>)
}
