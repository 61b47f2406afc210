/*
 * Supplies the name an analytics event is reported under.
 */
package ru.dorrodor.office.data.repositories.metric

interface IMetricEventType {
    val displayName: String
}
