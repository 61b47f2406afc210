/*
 * Room relation result that loads an act with its person, questionnaires and files. Person is
 * matched through person_id, and questionnaires and files through act_id. The body adds shortcuts
 * to a few act fields.
 */
package ru.dorrodor.office.domain.models.act

import androidx.room.Embedded
import androidx.room.Relation
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.file.FileAct
import java.util.UUID

data class ActWithDetailAndPerson (
    @Embedded
    val act: Act,

    @Relation(
        entity = Person::class,
        parentColumn = "person_id",
        entityColumn = "id"
    )
    val person: Person? = null,

    @Relation(
        parentColumn = "id",
        entityColumn = "act_id"
    )
    val questionnaires: List<QreWithType>? = null,

    @Relation(
        parentColumn = "id",
        entityColumn = "act_id"
    )
    val files: List<FileAct>? = null
) {
    /**
     * These shortcuts are copied from act once, at construction.
     */
    val id: UUID = act.id
    val actDate: LocalDateTime? = act.date
    val committee =  act.committee
}
