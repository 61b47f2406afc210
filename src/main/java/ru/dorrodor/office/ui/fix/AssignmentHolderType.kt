package ru.dorrodor.office.ui.fix

/**
 * How a diary row is drawn: the assignment's title, an attribute entered as text (or with a date or
 * time picker), or a yes/no attribute.
 */
enum class AssignmentHolderType {
    TITLE, TEXT, BOOL
}
