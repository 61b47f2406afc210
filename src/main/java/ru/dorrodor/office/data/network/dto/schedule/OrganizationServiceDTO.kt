package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Информация об услуге в организации
 *
 * @property id Идентификатор
 * @property serviceId Идентификатор услуги
 * @property service Название услуги
 * @property formId Идентификатор формы
 * @property form Название формы
 * @property departmentTypeId Идентификатор типа отделения
 * @property departmentType Название типа отделения
 * @property tariff Тариф услуги
 */
@JsonClass(generateAdapter = true)
data class OrganizationServiceDTO(
	val id: UUID,
	val serviceId: UUID,
	val service: String?,
	val formId: Int,
	val form: String?,
	val departmentTypeId: Int,
	val departmentType: String?,
	val tariff: Double
)
