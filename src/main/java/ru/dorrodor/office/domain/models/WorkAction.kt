/*
 * Holds a work action's id, names and sort position; toString returns just name.
 */
package ru.dorrodor.office.domain.models

data class WorkAction(

    val id: Int,

    val name: String = "",

    val normalizedName: String = "",

    val sortOrder: Int

) {

    companion object {

        const val SOCIAL_SERVICE_ACTION = 3
    }

    override fun toString(): String = name
}
