/*
 * Persists schedules and schedule items, two tables with their own writes and clears. Schedules
 * are read by id, all together or by date range, joined with their plans, or by id in the fuller
 * ScheduleWithPlansAndDiary shape. Items are read by date range or as a Flow, each with its fix.
 * Two updates change the read flag and read time of a single item in place.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.domain.models.schedule.Schedule
import ru.dorrodor.office.domain.models.schedule.ScheduleItem
import ru.dorrodor.office.domain.models.schedule.ScheduleItemWithFix
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlans
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlansAndDiary

@Dao
interface ScheduleDao {

    /**
     * A schedule whose primary key already exists is deleted and inserted again with the new
     * values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchSchedules(schedule: List<Schedule>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchSchedule(schedule: Schedule)

    /**
     * Empties the schedule table only; items stay until clearScheduleItems runs.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.SCHEDULE}")
    fun clearSchedules()

    @Query("DELETE FROM ${DataConstants.Db.Table.SCHEDULE} WHERE ${DataConstants.Db.Column.Schedule.ID} = :id")
    fun removeSchedule(id: UUID)

    /**
     * Null when no schedule has this id. The plans come from a second query, kept consistent by
     * the transaction.
     */
    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.SCHEDULE} WHERE ${DataConstants.Db.Column.Schedule.ID} = :id")
    fun getScheduleWithPlansById(id: UUID): ScheduleWithPlans?

    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.SCHEDULE} WHERE ${DataConstants.Db.Column.Schedule.ID} = :id")
    fun getScheduleWithPlansAndDiaryById(id: UUID): ScheduleWithPlansAndDiary?

    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.SCHEDULE}")
    fun getAllSchedules(): MutableList<ScheduleWithPlans>?

    @Transaction
    @Query("DELETE FROM ${DataConstants.Db.Table.SCHEDULE} WHERE ${DataConstants.Db.Column.Schedule.ID} = :id")
    fun removeScheduleById(id: UUID)

    /**
     * Reads the schedule item table, not the schedule table, each item with its fix if it has one.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.SCHEDULE_ITEM}")
    fun getAllSchedulesFlow(): Flow<List<ScheduleItemWithFix>>

    /**
     * Both bounds are inclusive and compared as the stored numbers: with start 100 and end 200,
     * rows dated 100, 150 and 200 come back, while 201 does not.
     */
    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.SCHEDULE} WHERE ${DataConstants.Db.Column.Schedule.DATE} >= :start AND ${DataConstants.Db.Column.Schedule.DATE} <= :end")
    fun getIntervalSchedules(start: Long?, end: Long?): MutableList<ScheduleWithPlans>?

    @Query("DELETE FROM ${DataConstants.Db.Table.SCHEDULE} WHERE ${DataConstants.Db.Column.Schedule.DATE} >= :start AND ${DataConstants.Db.Column.Schedule.DATE} <= :end")
    fun removeIntervalSchedules(start: Long?, end: Long?)

    /**
     * Changes only the item with this id; when there is none, nothing changes and no error is
     * raised.
     */
    @Query("UPDATE ${DataConstants.Db.Table.SCHEDULE_ITEM} SET ${DataConstants.Db.Column.ScheduleItem.DIARY_READ} = :isCommentRead WHERE ${DataConstants.Db.Column.ScheduleItem.ID} = :id")
    fun updateReadStatus(id: UUID, isCommentRead: Boolean)

    /**
     * The LocalDateTime goes through Converters before it is stored.
     */
    @Query("UPDATE ${DataConstants.Db.Table.SCHEDULE_ITEM} SET ${DataConstants.Db.Column.ScheduleItem.DIARY_READ_AT} = :date WHERE ${DataConstants.Db.Column.ScheduleItem.ID} = :id")
    fun updateReadDate(id: UUID, date: LocalDateTime)

    /**
     * Items with an existing primary key are replaced whole, so a read flag or read time set by
     * the updates above is overwritten with the incoming item's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchScheduleItems(items: List<ScheduleItem>)

    /**
     * Inclusive date range, each item with its fix if it has one. A null bound yields an empty list.
     */
    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.SCHEDULE_ITEM} WHERE ${DataConstants.Db.Column.ScheduleItem.DATE} >= :start AND ${DataConstants.Db.Column.ScheduleItem.DATE} <= :end")
    fun getScheduleItems(start: Long?, end: Long?): List<ScheduleItemWithFix>

    /**
     * Empties the item table only; schedules stay until clearSchedules runs.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.SCHEDULE_ITEM}")
    fun clearScheduleItems()

}
