/*
 * Flattens every item's files into one new list, in item order then file order; no items gives an
 * empty list.
 */
@file:JvmName("FixWithItemsKt")

package ru.dorrodor.office.domain.models.fix

import ru.dorrodor.office.domain.models.file.FileFix

val List<FixItemWithFiles>.files: List<FileFix>
    get() {
        val items = arrayListOf<FileFix>()
        this.forEach {
            it.files.forEach { file -> items.add(file) }
        }
        return items
    }
