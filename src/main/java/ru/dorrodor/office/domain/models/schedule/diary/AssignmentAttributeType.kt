/*
 * Maps numeric type codes to attribute kinds; the codes are not contiguous, so each constant
 * carries its own value.
 */
package ru.dorrodor.office.domain.models.schedule.diary

enum class AssignmentAttributeType(
    val value: Int,
) {
    NUMBER(1),
    DECIMAL(2),
    STRING(3),
    DATE(4),
    DATE_TIME(5),
    BOOL(6),
    TEXT(8),
    PERCENT(10),
    COEFFICIENT(11),
    TIME(14),
    DEGREE(18),
    ;

    companion object {
        fun fromInt(value: Int): AssignmentAttributeType {
            // Searches the constants one by one, and any unknown code, such as 7, falls back to
            // STRING instead of throwing.
            return values().find { it.value == value } ?: STRING
        }
    }
}
