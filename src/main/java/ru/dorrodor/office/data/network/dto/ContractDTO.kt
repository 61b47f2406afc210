package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime

/**
 * Title:       ContractDTO.kt <br></br>
 * Description: Договор                    <br></br>
 */
@JsonClass(generateAdapter = true)
data class ContractDTO(val id: UUID,
                       val beginDate: LocalDateTime,
                       val endDate: LocalDateTime,
                       val priceId: Int)
