package ru.dorrodor.office.data.network.dto.schedule.fix.plan

import com.squareup.moshi.JsonClass
import java.util.UUID
import ru.dorrodor.office.data.network.dto.FileDTO

/**
 * count is a required string; planId, contractId, volume and totalVolume may be null.
 */
@JsonClass(generateAdapter = true)
data class FixItemDTO(
    val serviceId: UUID,
    val planId: UUID?,
    val contractId: UUID?,
    val volume: String?,
    val totalVolume: String?,
    val count: String,
    val files: List<FileDTO>
)
