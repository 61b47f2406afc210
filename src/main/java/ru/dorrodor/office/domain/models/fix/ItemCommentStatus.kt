/*
 * Three comment states for an item: READ, NOT_READ and NO.
 */
package ru.dorrodor.office.domain.models.fix

enum class ItemCommentStatus{
    READ,
    NOT_READ,
    NO
}
