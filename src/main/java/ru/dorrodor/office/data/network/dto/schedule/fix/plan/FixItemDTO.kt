/*
 * Defines the per-item payload of a FixDTO and how it is built from the domain FixItemWithFiles.
 * Quantities travel as strings: volume and totalVolume stay null when absent, and count always
 * goes through toString. Attachments that toFileDTO cannot convert are dropped.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.plan

import android.content.ContentResolver
import com.squareup.moshi.JsonClass
import java.util.UUID
import ru.dorrodor.office.data.network.dto.FileDTO
import ru.dorrodor.office.data.network.dto.toFileDTO
import ru.dorrodor.office.domain.models.fix.FixItemWithFiles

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

/**
 * Extension function to convert [FixItemWithFiles] to [FixItemDTO]
 */
fun FixItemWithFiles.toFixItemDTO(contentResolver: ContentResolver): FixItemDTO {
    /**
     * The item itself is always kept, but its files list may come out shorter than the domain
     * list, or empty.
     */
    return FixItemDTO(
        serviceId = item.serviceId,
        planId = item.planId,
        contractId = item.contractId,
        volume = item.volume?.toString(),
        totalVolume = item.totalVolume?.toString(),
        count = item.count.toString(),
        files = files.mapNotNull { it.toFileDTO(contentResolver) }
    )
}
