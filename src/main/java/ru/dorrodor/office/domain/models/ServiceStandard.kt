/*
 * Room entity and JSON model for a service standard, keyed by the UUID in serviceTypeID, with the
 * parent service's UUID and an optional name.
 */
package ru.dorrodor.office.domain.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@Entity(
    tableName = ServiceStandardContract.TABLE_NAME
)
@JsonClass(generateAdapter = true)
data class ServiceStandard (

    @PrimaryKey
    @Json(name = "serviceTypeID")
    val id: UUID,
    @Json(name = "serviceID")
    val serviceId: UUID,
    @Json(name = "serviceName")
    val name: String?
)
