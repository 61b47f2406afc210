/*
 * Presents an OrganizationService as a fix list row. The id and serviceId come from the service.
 * The row also keeps the count text the user typed together with its error message. The numeric
 * count is a separate field and defaults to one.
 */
package ru.dorrodor.office.domain.models.fix.ui

import java.math.BigDecimal
import java.util.UUID
import ru.dorrodor.office.domain.models.file.FileOrganization
import ru.dorrodor.office.domain.models.file.IFile
import ru.dorrodor.office.domain.models.schedule.OrganizationService

data class VOrganizationFixItem(
    val service: OrganizationService,
    val dCount: String = "1",
    val countError: String = "",
    override val files: List<FileOrganization> = listOf(),
    override val contractId: UUID? = null,
    override val volume: BigDecimal? = null,
    override val totalVolume: BigDecimal? = null,
    override val count: BigDecimal = BigDecimal.valueOf(1),
    override val isChecked: Boolean = true,
    override val type: FixType = FixType.ORGANIZATION
) : IVFixItem {
    val dTitle = service.service
    val dInfo = service.toString()

    override val id: UUID
        get() = service.id
    /**
     * Only countError decides validity; isChecked plays no part here.
     */
    override val isValid: Boolean
        get() = countError.isBlank()
    override val serviceId: UUID
        get() = service.serviceId

    /**
     * The cast is unchecked at runtime because of generic erasure, so callers must pass only
     * FileOrganization items.
     */
    override fun setFiles(files: List<IFile>) = this.copy(
        files = files as List<FileOrganization>
    )
}
