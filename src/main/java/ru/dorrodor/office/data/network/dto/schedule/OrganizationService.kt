/*
 * Maps the network OrganizationServiceDTO to the domain OrganizationService model.
 */
package ru.dorrodor.office.data.network.dto.schedule

import ru.dorrodor.office.domain.models.schedule.OrganizationService

/**
 * mappers
 */
fun OrganizationServiceDTO.toOrganizationService(): OrganizationService {
	// Null service, form and departmentType names become empty strings; ids and tariff pass
	// through unchanged.
	return OrganizationService(id = id,
	        serviceId = serviceId,
	        service = service.orEmpty(),
	        formId = formId,
	        form = form.orEmpty(),
	        departmentTypeId = departmentTypeId,
	        departmentType = departmentType.orEmpty(),
	        tariff = tariff)
}
