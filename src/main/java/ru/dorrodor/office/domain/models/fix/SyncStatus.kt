/*
 * Sync state of a record; FixWithSchedule takes it from its fix.
 */
package ru.dorrodor.office.domain.models.fix

enum class SyncStatus{
    NOT_SYNC,
    SUCCESS,
    FAILURE
}
