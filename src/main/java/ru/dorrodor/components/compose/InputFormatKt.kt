package ru.dorrodor.components.compose

/**
 * Принимает форматированную строку или нет
 *
 * @param maxCount ограничение по количсетву символов
 */
fun String.isFormatDecimal(
    maxCount: Int = 5
): Boolean{
    // Rejects a dot in the last allowed place, e.g. "1234." for maxCount 5, while "12." passes.
    val dot = this.getOrNull(maxCount - 1) == '.'
    // ^ pins every repetition to the start, so only one number with an optional dot matches. Empty
    // input matches.
    val pattern = "(^\\d+\\.?(\\d+)?){0,5}"
    val res = pattern.toRegex().matches(this)
    return res && this.length <= maxCount && !dot
}

/**
 * Принимает форматированную строку или нет
 *
 * @param maxCount ограничение по количсетву символов
 */
fun String.isFormatNumber(
    maxCount: Int = 5
): Boolean{
    // Digits only. Empty input also passes.
    val pattern = "(^\\d+){0,5}"
    return pattern.toRegex().matches(this) && this.length <= maxCount
}
