/*
 * Upload outcomes form a closed set, and each outcome carries the UUIDs that failed. Only Success
 * defaults that list to empty.
 */
package ru.dorrodor.office.domain.models.file

import java.util.UUID

sealed class UploadFileStatus : IUploadFileStatus {
    data class Success(override val errorIds: List<UUID> = emptyList()) : UploadFileStatus()
    data class Partially(override val errorIds: List<UUID>) : UploadFileStatus()
    data class Error(override val errorIds: List<UUID>) : UploadFileStatus()
}
