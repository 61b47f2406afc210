/*
 * Declares an empty internal class with no members or behaviour.
 */
package ru.dorrodor.office.domain

internal class CoordinateExternalSyntheticBackport0
