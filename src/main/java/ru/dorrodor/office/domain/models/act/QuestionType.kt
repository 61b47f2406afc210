package ru.dorrodor.office.domain.models.act

/**
 * Values start at 1, so each value is one more than its ordinal.
 */
enum class QuestionType(val value: Int) {
    SINGLE(1), // Одиночный
    TEXT(2), // Текстовый
    MULTI(3), // Множественный
    DATE(4), // Дата
    NUMBER(5), // Число
    CURRENCY(6), // Валюта
}
