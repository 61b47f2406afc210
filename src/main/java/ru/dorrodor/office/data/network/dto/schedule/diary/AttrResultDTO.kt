/*
 * Network shape of one attribute result; value may be null.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttrResultDTO(
    val id: String,
    val typeId: Int,
    val value: String?
)
