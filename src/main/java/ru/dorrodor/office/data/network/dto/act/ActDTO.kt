package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime

/**
 * Only number has a default; id and detail may be absent and then become null, while personId and
 * date are required.
 */
@JsonClass(generateAdapter = true)
data class ActDTO (
    val id: UUID?,
    val personId: UUID,
    val date: LocalDateTime,
    val number: String? = null,
    val detail: ActDetailDTO?
)
