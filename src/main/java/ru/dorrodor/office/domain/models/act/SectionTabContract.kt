/*
 * Holds the character limit above which SectionTab shortens tab labels.
 */
package ru.dorrodor.office.domain.models.act

object SectionTabContract {
    const val MAX_DISPLAY_SYMBOL = 10
}
