package ru.dorrodor.office.ui.compose

import kotlin.text.getOrNull

fun String.isFormatDecimal(maxCount: Int = 5): Boolean {
    // A dot in the last allowed position is not accepted
    val realDotCount: Boolean = getOrNull(maxCount - 1) == '.'
    val regex = "(^\\d+\\.?(\\d+)?){0,5}".toRegex().matches(this)
    // With maxCount 5, "12.34" passes, "1234." fails, and an empty string passes.
    return regex && length <= maxCount && !realDotCount
}

fun String.isFormatNumber(maxCount: Int = 5): Boolean {
    val regex = "(^\\d+){0,5}".toRegex().matches(this)
    return regex && length <= maxCount
}
