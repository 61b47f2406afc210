/*
 * Holds one comment as received from the network; every parameter has a default, isRestricted
 * being false, so any JSON key may be omitted.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class CommentDTO(
    val id: UUID? = null,
    val scheduleId: UUID? = null,
    val text: String? = null,
    val createDate: LocalDateTime? = null,
    val readDate: LocalDateTime? = null,
    val isRestricted: Boolean = false)
