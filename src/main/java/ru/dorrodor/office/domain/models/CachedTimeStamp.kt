/*
 * Immutable value pairing a string key and prefix with a Long time stamp.
 */
package ru.dorrodor.office.domain.models

data class CachedTimeStamp (
    val key: String,
    val timeStamp: Long,
    val prefix: String
)
