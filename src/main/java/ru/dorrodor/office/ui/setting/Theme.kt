/*
 * Theme choices for the settings menu, each with its display-name string; the companion supplies
 * the title and icon for the theme entry.
 */
package ru.dorrodor.office.ui.setting

import androidx.annotation.StringRes
import ru.dorrodor.office.R

enum class Theme(@StringRes override val text: Int) : IMenuItem {
    System(R.string.theme_system_name),
    Battery(R.string.theme_battery_name),
    Light(R.string.theme_light_name),
    Dark(R.string.theme_dark_name);

    companion object {
        val title = R.string.preference_theme_title
        val iconId = R.drawable.ic_outline_dark_mode_24
    }
}
