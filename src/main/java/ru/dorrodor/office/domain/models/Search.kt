/*
 * Room entity and JSON model that pairs an integer key, read from person_id, with a list of UUIDs
 * and a total count.
 */
package ru.dorrodor.office.domain.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@Entity(
    tableName = SearchContract.TABLE_NAME
)
@JsonClass(generateAdapter = true)
data class Search (

    @PrimaryKey
    @Json(name = "person_id")
    val id: Int,

    @Json(name = "ids")
    val ids: List<UUID>,

    @Json(name = "total")
    val total: Int
)
