/*
 * Maps a network IntakeDTO to the domain Intake: id strings become UUIDs through toUUID, time goes
 * through toLocalTime, and a null drug name becomes "-".
 */
package ru.dorrodor.office.data.network.dto.medical

import ru.dorrodor.office.data.utils.toLocalTime
import ru.dorrodor.office.domain.models.medicine.drugs.Intake
import ru.dorrodor.utils.toUUID

/**
 * Null time, from and to stay null instead of being converted.
 */
fun IntakeDTO.toIntake(drug: String?): Intake =
    Intake(
        id = id.toUUID(), drug = drug ?: "-", actualMedCardDrugId = actualMedCardDrugId.toUUID(),
        time = time?.toLocalTime(), timeOfDayId = timeOfDayId,
        timeOfDay = timeOfDay, dosage = dosage,
        measureId = measureId, measure = measure, count = count,
        from = from?.toUUID(), to = to?.toUUID()
    )
