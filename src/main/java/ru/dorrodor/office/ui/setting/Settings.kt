/*
 * Persisted user settings read and written through Moshi; every field has a default, so JSON may
 * omit any of them.
 */
package ru.dorrodor.office.ui.setting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    val theme: Theme = Theme.System,
    val isZoneExtended: BoolItem = BoolItem.Off,
    val isGeo: BoolItem = BoolItem.Off,
    val version: Label = Label.Info,
)
