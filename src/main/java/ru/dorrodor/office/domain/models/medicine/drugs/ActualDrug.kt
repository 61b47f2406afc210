/*
 * Holds one dated record of a drug actually given under a med card drug entry, together with its
 * intakes, and exposes it as a sync item. Changing its sync status through setStatus yields a new
 * object.
 */
package ru.dorrodor.office.domain.models.medicine.drugs

import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.domain.models.fix.ISyncItem
import ru.dorrodor.office.domain.models.fix.SyncDtoType
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.utils.datetime.toddMMYYYY

/**
 * Unless set otherwise, type is DRUGS and syncStatus is SUCCESS.
 */
data class ActualDrug(
        override val id: UUID,
        val medCardDrugId: UUID,
        val date: LocalDateTime,
        val drugId: Int,
        val drug: String?,
        val storageUnitId: UUID,
        val storageUnit: String?,
        val formId: UUID,
        val form: String?,
        val note: String?,
        override val type: SyncDtoType = SyncDtoType.DRUGS,
        override val syncStatus: SyncStatus = SyncStatus.SUCCESS,
        val intakes: List<Intake>)
    : ISyncItem {
    override val dateFrom: String
        get() = "от ${date.toddMMYYYY()}"

    /**
     * A null drug name gives an empty description rather than null.
     */
    override val desc: String
        get() = drug ?: ""

    /**
     * Returns a copy with the given status and leaves this object unchanged, since its fields are
     * read-only.
     */
    override fun setStatus(syncStatus: SyncStatus): ActualDrug {
        return this.copy(syncStatus = syncStatus)
    }

}
