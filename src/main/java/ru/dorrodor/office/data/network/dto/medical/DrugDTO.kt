/*
 * Drug prescription payload from the network: id and prescriptionDate are required, while drug,
 * form, periodicity, dosage, measure, cancel date and actuals may be null.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import java.util.UUID

@JsonClass(generateAdapter = true)
data class DrugDTO(
	val id: UUID,
	val drug: String?,
	val form: String?,
	val periodicity: String?,
	val dosage: Double?,
	val measure: String?,
	val prescriptionDate: LocalDateTime,
	val cancelledDate: LocalDateTime?,
	val actuals: List<ActualDrugDTO>?
)
