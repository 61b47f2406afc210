/*
 * Upload status contract exposing only a list of error UUIDs.
 */
package ru.dorrodor.office.domain.models.file

import java.util.UUID

interface IUploadFileStatus {
    val errorIds: List<UUID>
}
