/*
 * Tells plan items apart from organization service items in a fix list.
 */
package ru.dorrodor.office.domain.models.fix.ui

enum class FixType {
    PLAN, ORGANIZATION
}
