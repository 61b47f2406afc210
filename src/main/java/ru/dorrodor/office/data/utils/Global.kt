/*
 * Provides helpers that build a display name from its parts and choose the first navigation
 * destination.
 */
package ru.dorrodor.office.data.utils

import androidx.annotation.IdRes
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.User

/**
 * Joins the non-blank parts in the order last, first, middle, passing each through onlyFirstUpper.
 * trim drops the leading space when lastName is blank, so (null, "b", null) yields just the
 * converted "b".
 */
fun getName(lastName: String?, firstName: String?, middleName: String?): String {
    var userName = ""
    if (!lastName.isNullOrBlank()) userName += lastName.onlyFirstUpper()
    if (!firstName.isNullOrBlank()) userName += " " + firstName.onlyFirstUpper()
    if (!middleName.isNullOrBlank()) userName += " " + middleName.onlyFirstUpper()
    return userName.trim()
}

@IdRes
fun startRouting(isAuth: Boolean, offlineMode: OfflineMode, user: User): Int = if (isAuth) {
    // The first true check wins. Offline-mode flags come before the user's access rights, in the
    // order schedules, acts, medicine.
    when {
        offlineMode.isScheduleActivated -> R.id.schedules
        offlineMode.isActActivated -> R.id.search
        offlineMode.isMedicineActivated -> R.id.medicine
        user.hasAccessToSchedules -> R.id.schedules
        user.hasAccessToActs -> R.id.search
        else -> R.id.settings
    }
} else R.id.auth
