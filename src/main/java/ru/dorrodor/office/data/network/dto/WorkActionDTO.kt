package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass
import ru.dorrodor.office.domain.models.WorkAction

@JsonClass(generateAdapter = true)
data class WorkActionDTO(
    val id: Int,
    val name: String = "",
    val sortOrder: Int
) {
    /**
     * The normalized name is the name upper-cased without regard to locale; an absent name gives an empty
     * normalized name.
     */
    fun toWorkAction() = WorkAction(id = id, name = name, normalizedName = name.uppercase(), sortOrder = sortOrder)
}
