/*
 * Carries four required boolean settings; each @Json annotation binds a Kotlin property to a JSON
 * field name, some of them Cyrillic.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametersDTO(
    @Json(name = "isГрафикПосещенияНеобходим")
    val isScheduleVisitNeed: Boolean,
    @Json(name = "isПланированиеВРазрезеУслуг")
    val isPlaningInService: Boolean,
    @Json(name = "useGeolocation")
    val useGeoLocation: Boolean,
    @Json(name = "isРазрешенВводОбщегоОбъема")
    val isEnterTotalVolume: Boolean,
)
