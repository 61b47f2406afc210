/*
 * Room row in the protocol table recording one outcome, with an optional payload, code and error
 * text and a required success flag.
 */
package ru.dorrodor.office.domain.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "protocol"
)
data class ProtocolItem (

    @PrimaryKey
    val id: UUID,
    val data: String? = null,
    val code: Int? = null,
    val errorMessage: String? = null,
    val isSuccess: Boolean
)
