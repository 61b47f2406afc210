package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Title:       FileDTO.kt <br></br>
 * Description: Ответ сервера для файлов    <br></br>
 */
@JsonClass(generateAdapter = true)
data class FileDTO(val id: UUID,
                   val name: String?,
                   val description: String?,
                   val data: String?,
                   val size: Int? = null)
