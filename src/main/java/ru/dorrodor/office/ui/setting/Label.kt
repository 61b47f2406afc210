/*
 * Single-constant menu item for the about entry, with the companion holding its title and icon
 * resources.
 */
package ru.dorrodor.office.ui.setting

import androidx.annotation.StringRes
import ru.dorrodor.office.R

enum class Label(@StringRes override val text: Int) : IMenuItem {
    Info(R.string.dummy);

    companion object {
        val titleId = R.string.preference_about_title
        val iconId = R.drawable.ic_baseline_info_24
    }
}
