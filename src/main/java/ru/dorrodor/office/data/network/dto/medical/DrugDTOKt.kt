package ru.dorrodor.office.data.network.dto.medical

import java.util.UUID
import org.threeten.bp.OffsetDateTime
import ru.dorrodor.office.domain.models.medicine.drugs.Drug
import ru.dorrodor.utils.datetime.toLong

/**
 * Both day values use the offset current at call time, read separately for each. With no
 * cancellation, canceledStamp is Long.MAX_VALUE.
 */
fun DrugDTO.toDrug(citizenId: UUID, date: Long): Drug =
    Drug(id = id, citizenId = citizenId, date = date, drug = drug, form = form,
        periodicity = periodicity, dosage = dosage, measure = measure,
        prescriptionDate = prescriptionDate, cancelledDate = cancelledDate,
        prescriptionStamp = prescriptionDate.toLocalDate().toLong(OffsetDateTime.now().offset),
        canceledStamp = cancelledDate?.toLocalDate()?.toLong(OffsetDateTime.now().offset) ?: Long.MAX_VALUE,
    )
