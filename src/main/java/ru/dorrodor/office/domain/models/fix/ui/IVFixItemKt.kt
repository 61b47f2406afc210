/*
 * Builds a new list in which every element whose id matches item's id is replaced by item.
 */
package ru.dorrodor.office.domain.models.fix.ui

fun List<IVFixItem>.replace(item: IVFixItem) = map {
    if (it.id == item.id) item
    else it
}
