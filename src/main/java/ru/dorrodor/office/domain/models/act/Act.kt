/*
 * Room entity for one row of the acts table, implementing IAct. Two display fields are derived in
 * the body and marked @Ignore, so Room does not store them.
 */
package ru.dorrodor.office.domain.models.act

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.domain.models.act_common.IAct
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.utils.datetime.toddMMYYYY
import java.util.UUID

@Entity(tableName = ActContract.TABLE_NAME)
data class Act(
    @PrimaryKey
    override val id: UUID,
    override val personId: UUID,
    override val date: LocalDateTime? = null,
    override val number: String? = null,
    override val committee: String = "",
    override val result: String = "",
    override val serviceForms: List<Int> = emptyList(),
    override val categories: Map<UUID, Boolean> = emptyMap(),
    val isEditable: Boolean = false,
    val isSaved: Boolean = true,
    override val isSync: Boolean = true,
    val syncStatus: SyncStatus = SyncStatus.SUCCESS
) : IAct
{
    // Uses a fixed marker when number is null, empty or whitespace. The !! cannot fail because the
    // blank check already excludes null.
    @Ignore
    val dNumber = (if (!number.isNullOrBlank()) number!! else "Б/Н")

    // Empty string when date is null.
    @Ignore
    val dDate = (date?.toddMMYYYY() ?: "")

}
