/*
 * Maps a domain Intake to the wire DTO and fills gaps with defaults: a missing time becomes
 * midnight, a missing dosage becomes 0.0 and a missing count becomes 0. from and to must be
 * non-null, or the call throws.
 */
package ru.dorrodor.office.data.network.dto.medical

import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.medicine.drugs.Intake
import ru.dorrodor.utils.datetime.toIsoString

fun Intake.toIntakeFixDTO(): IntakeFixDTO {
    return IntakeFixDTO(
        time = this.time?.toIsoString() ?: LocalTime.of(0, 0).toIsoString(),
        timeOfDayId = this.timeOfDayId,
        dosage = this.dosage ?: 0.0,
        measureId = this.measureId,
        count = this.count ?: 0,
        from = this.from!!.toString(),
        to = this.to!!.toString()
    )
}
