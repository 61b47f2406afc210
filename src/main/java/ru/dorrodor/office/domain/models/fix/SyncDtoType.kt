/*
 * Kinds of syncable records; FixWithSchedule reports FIX.
 */
package ru.dorrodor.office.domain.models.fix

enum class SyncDtoType(){
    FIX,
    ACT,
    COORDINATE,
    ASSIGNMENTS,
    MED_ASSIGNMENTS,
    DRUGS
}
