/*
 * Per-item sync state; unlike SyncStatus, it adds HAS_RESULT.
 */
package ru.dorrodor.office.domain.models.fix

enum class ItemSyncStatus{
    HAS_RESULT,
    NOT_SYNC,
    SUCCESS,
    FAILURE
}
