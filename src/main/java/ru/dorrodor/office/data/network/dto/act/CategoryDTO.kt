package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID
import ru.dorrodor.office.domain.models.act.Category

@JsonClass(generateAdapter = true)
data class CategoryDTO(
    val id: String,
    val name: String = "",
    val sortOrder: Int,
    val isNonSelectable: Boolean,
    val children: List<CategoryDTO>? = null
) {
    /**
     * level comes from the caller, which maps the children itself at the next level. UUID.fromString
     * throws IllegalArgumentException on a malformed id.
     */
    fun toCategory(level: Int): Category {
        return Category(
            id = UUID.fromString(id),
            name = name,
            sortOrder = sortOrder,
            isNotSelectable = isNonSelectable,
            level = level
        )
    }
}
