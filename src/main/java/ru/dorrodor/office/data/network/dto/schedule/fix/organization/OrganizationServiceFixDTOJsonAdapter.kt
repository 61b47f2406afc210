/*
 * Converts OrganizationServiceFixDTO to and from JSON objects through Moshi. fromJson gathers keys
 * in any order into nullable locals and builds the DTO after endObject. citizenId, userId and date
 * are required: a JSON null throws at once, and an absent key throws at construction. services may
 * be null or missing. toJson writes the four keys in fixed order.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.util.UUID

class OrganizationServiceFixDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrganizationServiceFixDTO>() {
  /**
   * The index of each name is its branch number in fromJson, so both must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("citizenId", "userId", "date", "services")

  /**
   * One UUID adapter is reused for both citizenId and userId.
   */
  private val uuidAdapter: JsonAdapter<UUID> =
      moshi.adapter(UUID::class.java, emptySet(), "citizenId")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "date")

  private val nullableListOfUrgentServiceDTOAdapter: JsonAdapter<List<UrgentServiceDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UrgentServiceDTO::class.java),
      emptySet(), "services")

  override fun toString(): String {
    return StringBuilder(47).append("GeneratedJsonAdapter(OrganizationServiceFixDTO)").toString()
  }

  override fun fromJson(reader: JsonReader): OrganizationServiceFixDTO {
    var citizenId: UUID? = null
    var userId: UUID? = null
    var date: LocalDateTime? = null
    var services: List<UrgentServiceDTO>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws here; a missing key is caught only after the loop.
          citizenId = uuidAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("citizenId", "citizenId", reader)
        }

        1 -> {
          userId = uuidAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("userId", "userId", reader)
        }

        2 -> {
          date = localDateTimeAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("date", "date", reader)
        }

        // A null or absent services value stays null in the DTO.
        3 -> services = nullableListOfUrgentServiceDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty reports a required key that never appeared in the object.
    return OrganizationServiceFixDTO(
        citizenId = citizenId ?: throw Util.missingProperty("citizenId", "citizenId", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        services = services)
  }

  override fun toJson(writer: JsonWriter, value_: OrganizationServiceFixDTO?) {
    // A null DTO is rejected; wrap the adapter with nullSafe to accept null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("citizenId")
    uuidAdapter.toJson(writer, value_.citizenId)
    writer.name("userId")
    uuidAdapter.toJson(writer, value_.userId)
    writer.name("date")
    localDateTimeAdapter.toJson(writer, value_.date)
    writer.name("services")
    nullableListOfUrgentServiceDTOAdapter.toJson(writer, value_.services)
    writer.endObject()
  }
}
