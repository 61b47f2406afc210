/*
 * Maps a list index to a key by applying the supplied function to the item at that index.
 */
package ru.dorrodor.office.ui.schedule

import ru.dorrodor.office.domain.models.schedule.ScheduleItemWithFix
import java.util.UUID

internal class SchedulesItemKey(
    private val key: (ScheduleItemWithFix) -> UUID,
    private val items: List<ScheduleItemWithFix>
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any = key(items[it])
}
