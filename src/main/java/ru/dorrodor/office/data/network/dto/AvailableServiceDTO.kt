/*
 * Moshi reads this service entry; id is required, and name, form and status default to empty
 * strings.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AvailableServiceDTO(
    val id:UUID,
    val name:String = "",
    val form:String = "",
    val status:String = "",
)
