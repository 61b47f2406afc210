/*
 * Shared contract for the plan and organization rows of a fix list, giving identity, kind,
 * validity, amounts and attached files, so that lists can mix both kinds.
 */
package ru.dorrodor.office.domain.models.fix.ui

import java.math.BigDecimal
import java.util.UUID
import ru.dorrodor.office.domain.models.file.IFile

interface IVFixItem {
    val id: UUID
    val type: FixType
    val contractId: UUID?

    val isValid: Boolean
    val isChecked: Boolean
    val count: BigDecimal
    val totalVolume: BigDecimal?
    val volume: BigDecimal?

    val files: List<IFile>
    val serviceId: UUID

    /**
     * Implementations return a copied item holding the given files and leave the receiver
     * unchanged.
     */
    fun setFiles(files: List<IFile>): IVFixItem
}
