/*
 * Pairs one FixItem with the list of FileFix entries that belong to it.
 */
package ru.dorrodor.office.domain.models.fix

import ru.dorrodor.office.domain.models.file.FileFix

data class FixItemWithFiles(
    val item: FixItem,
    val files: List<FileFix>
)
