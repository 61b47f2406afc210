/*
 * Closed set of calendar outline styles, serializable with Java serialization.
 */
package ru.dorrodor.office.ui.view.calendar

import java.io.Serializable

sealed class OutlineType : Serializable {

    object Empty : OutlineType()

    object Border : OutlineType()

    object Inactive : OutlineType()

    /**
     * Both filled variants share the same default color.
     */
    data class Filled(val color: Int = -4487428) : OutlineType()

    data class FilledBorder(val color: Int = -4487428) : OutlineType()
}
