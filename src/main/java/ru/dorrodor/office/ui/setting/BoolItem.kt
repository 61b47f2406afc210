/*
 * Two-state on/off choice for settings menus; each constant carries its label string, and the
 * companion holds title and icon resources for the zone and geo options.
 */
package ru.dorrodor.office.ui.setting

import androidx.annotation.StringRes
import ru.dorrodor.office.R

enum class BoolItem(@StringRes override val text: Int) : IMenuItem {
    On(R.string.preference_zone_on),
    Off(R.string.preference_zone_off);

    companion object {
        val zoneTitleId = R.string.preference_zone_title
        val zoneIconId = R.drawable.ic_baseline_all_out_24

        val geoTitleId = R.string.preference_geo_title
        val geoIconId = R.drawable.ic_baseline_near_me_24
    }
}
