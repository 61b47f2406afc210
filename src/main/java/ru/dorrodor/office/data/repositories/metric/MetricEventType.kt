/*
 * Closed set of analytics event kinds. Each is a data class whose display name defaults to a fixed
 * event label, which callers may override.
 */
package ru.dorrodor.office.data.repositories.metric

sealed class MetricEventType(override val displayName: String) : IMetricEventType {
    data class Acts(override val displayName: String = "ОБСЛЕДОВАНИЕ") : MetricEventType(displayName)
    data class Fix(override val displayName: String = "ФИКСАЦИЯ ПОСЕЩЕНИЯ") : MetricEventType(displayName)
}
