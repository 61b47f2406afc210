package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

/**
 * Title:       CoordinateDTO.kt <br></br>
 * Description: Координаты на момент времени                    <br></br>
 */
@JsonClass(generateAdapter = true)
data class CoordinateDTO(val time: String,
                         val latitude: Double?,
                         val longitude: Double?)
