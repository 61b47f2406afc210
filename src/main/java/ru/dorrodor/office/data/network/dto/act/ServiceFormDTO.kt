package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import ru.dorrodor.office.domain.models.act.ServiceForm

@JsonClass(generateAdapter = true)
data class ServiceFormDTO(
    val id: Int,
    val name: String = "",
    val sortOrder: Int
) {
    /**
     * The normalized name is the name upper-cased, as for work actions.
     */
    fun toServiceForm() = ServiceForm(id = id, name = name, normalizedName = name.uppercase(), sortOrder = sortOrder)
}
