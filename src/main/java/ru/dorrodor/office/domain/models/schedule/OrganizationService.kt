/*
 * Organization service record whose toString renders labelled lines separated by CRLF.
 */
package ru.dorrodor.office.domain.models.schedule

import java.util.UUID

data class OrganizationService(
    val id: UUID,
    val serviceId: UUID,
    val service: String,
    val formId: Int,
    val form: String,
    val departmentTypeId: Int,
    val departmentType: String,
    val tariff: Double,
) {
    /**
     * Blank service, form or department lines are skipped, and the tariff line always ends the
     * text with no trailing CRLF; for example, a record with only a service gives two lines.
     */
    override fun toString(): String {
        var text = ""

        if (service.isNotBlank()) {
            text += "Название: $service\r\n"
        }

        if (form.isNotBlank()) {
            text += "Форма соцобслуживания: $form\r\n"
        }

        if (departmentType.isNotBlank()) {
            text += "Отделение: $departmentType\r\n"
        }

        text += "Тариф: $tariff"

        return text
    }
}
