/*
 * Supplies the fixed UUID string that FixCoordinate uses as its default id.
 */
package ru.dorrodor.office.domain.models.fix

object FixCoordinateContract {
    const val SINGLE_UUID = "ae0f6689-df0a-44e0-a199-f85da3eaa853"
}
