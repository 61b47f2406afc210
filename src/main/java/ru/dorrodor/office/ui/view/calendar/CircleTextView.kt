/*
 * Maps an outline style to its bordered form, keeping the fill color where one exists.
 */
package ru.dorrodor.office.ui.view.calendar

fun OutlineType.setBorder(): OutlineType {
    return when (this) {
        is OutlineType.Filled -> {
            OutlineType.FilledBorder(color = color)
        }

        is OutlineType.Empty -> {
            OutlineType.Border
        }

        is OutlineType.Border -> {
            OutlineType.Border
        }

        is OutlineType.FilledBorder -> {
            OutlineType.FilledBorder(color = color)
        }

        is OutlineType.Inactive -> {
            OutlineType.Inactive
        }
    }
}
