package ru.dorrodor.office.data.network.dto.schedule

import ru.dorrodor.office.data.utils.atStartOfDayInMills
import ru.dorrodor.office.domain.models.schedule.ScheduleItem

/**
 * A null title becomes an empty string. beginDateStart is computed from beginDate alone, so it
 * always follows beginDate.
 */
fun ScheduleItemDTO.toScheduleItem(): ScheduleItem {
    return ScheduleItem(
        id = id,
        citizenId = citizenId,
        title = title ?: "",
        workAction = workAction,
        beginDate = beginDate,
        endDate = endDate,
        beginDateStart = beginDate.atStartOfDayInMills(),
        summaryTime = summaryTime,
        actualBeginDate = actualBeginDate,
        actualEndDate = actualEndDate,
        actualSummaryTime = actualSummaryTime,
        commentId = commentId,
        isCommentRead = isCommentRead
    )
}
