package ru.dorrodor.office.domain.models.schedule.diary.result

import java.util.UUID

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

import ru.dorrodor.office.domain.models.fix.SyncStatus

// Uses the earliest assignment date, or today when no assignment has a date
fun Map<AssignmentResult, List<AttributeResult>>.toAssignmentFix(): AssignmentsFix? = if (isEmpty()) null
else AssignmentsFix(
        UUID.randomUUID(),
        keys
                .mapNotNull { it.date }
                .minByOrNull { it.atStartOfDay().toEpochSecond(ZoneOffset.UTC) } ?: LocalDate.now(),
        "Количество: ${keys.size}",
        SyncStatus.NOT_SYNC
)
