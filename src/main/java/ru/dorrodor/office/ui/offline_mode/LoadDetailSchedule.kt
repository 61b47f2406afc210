package ru.dorrodor.office.ui.offline_mode

import ru.dorrodor.office.domain.models.schedule.ScheduleItemWithFix

/**
 * Loads the detail for the fix's schedule id through the model's schedules repository, passing
 * true.
 */
internal suspend fun loadDetailSchedule(model: OfflineViewModel, fix: ScheduleItemWithFix) {
    model.schedulesRepository.getDetailSchedule(fix.schedule.id, true)
}
