/*
 * Network shape of a questionnaire: id, optional timestamp, type id, and its question results,
 * which are empty when absent.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class QuestionnaireDTO(
    val id: UUID,
    val date: LocalDateTime?,
    val type: UUID,
    val results: List<QuestionResultDTO> = emptyList(),
)
