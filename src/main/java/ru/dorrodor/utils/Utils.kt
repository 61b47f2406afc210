package ru.dorrodor.utils

import java.util.UUID

fun String.toUUID(): UUID {
    return UUID.fromString(this)
}

/**
 * Возвращает правильное склонение слова согласно числовому значению
 * @param nominativ Именительный падеж единственного числа (один сад)
 * @param genetiv Родительный падеж единственного числа (два сада)
 * @param plural Родительный падеж множественного числа (пять садов)
 */
fun Number.getDeclension(nominativ: String, genetiv: String, plural: String): String {
    // Teens 11..19 always take the plural form, whatever the last digit: 12 gives plural, but 22
    // gives genetiv. Fractions are truncated first.
    return if (this.toInt() % 100 in 11..19) {
        plural
    } else {
        when (this.toInt() % 10) {
            1 -> nominativ
            2, 3, 4 -> genetiv
            else -> plural
        }
    }
}
