/*
 * Wraps an act and its person as a sync list item. Each ISyncItem property reads from the embedded
 * act or person, and setStatus returns a new copy instead of changing this one.
 */
package ru.dorrodor.office.domain.models.act

import androidx.room.Embedded
import androidx.room.Relation
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.fix.ISyncItem
import ru.dorrodor.office.domain.models.fix.SyncDtoType
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.utils.datetime.toddMMYYYY
import java.util.UUID

data class ActWithPerson(
    @Embedded
    val act: Act,

    @Relation(
        parentColumn = "person_id",
        entityColumn = "id"
    )
    val person: Person
) : ISyncItem {
    override val type: SyncDtoType
        get() = SyncDtoType.ACT

    override val syncStatus: SyncStatus
        get() = act.syncStatus

    /**
     * A null date is interpolated as the literal text null after the prefix.
     */
    override val dateFrom: String
        get() = "от ${act.date?.toddMMYYYY()}"

    override val desc: String
        get() = person.name

    override val id: UUID
        get() = act.id

    /**
     * Only the act's syncStatus changes, and the person and all other act fields carry over.
     */
    override fun setStatus(syncStatus: SyncStatus): ActWithPerson {
        return copy(act = this.act.copy(syncStatus = syncStatus))
    }
}
