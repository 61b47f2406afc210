/*
 * Room entity for a service available to a citizen, stored in the available_services table with
 * the UUID id as primary key. Name, normalized name and form default to empty strings, while
 * status may be null.
 */
package ru.dorrodor.office.domain.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Доступная услуга
 */
@Entity(tableName = AvailableServicesContract.TABLE_NAME)
data class AvailableService(

    @PrimaryKey
    val id: UUID,

    /*** Идентификатор гражданина */
    @ColumnInfo(name = "citizen_id")
    val citizenId: UUID,

    /*** Наименование услуги */
    @ColumnInfo(name = "name")
    val name: String = "",

    /*** Нормализованное наименование услуги */
    @ColumnInfo(name = "normalized_name")
    val normalizedName: String = "",

    /*** Форма оказания */
    @ColumnInfo(name = "form")
    val form: String = "",

    /*** Статус услуги */
    @ColumnInfo(name = "status")
    val status: String?,

    ) {

    /**
     * String conversion shows only the service name.
     */
    override fun toString(): String {
        return name
    }
}
