/*
 * Reads and writes FixDTO as a JSON object with six keys. Sub-adapters for UUID, LocalDateTime,
 * nullable Double and the item list are taken from the Moshi instance once, in the constructor.
 * One LocalDateTime adapter serves both date fields, and one Double adapter serves both
 * coordinates. fromJson accepts keys in any order, ignores unknown ones and validates required
 * fields only after endObject. toJson emits the keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID
import org.threeten.bp.LocalDateTime

class FixDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FixDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("scheduleId",
        "actualBeginDate", "actualEndDate", "latitude", "longitude", "items")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
        "scheduleId")

    /**
     * The "actualBeginDate" name passed here only labels lookup errors. The same adapter instance
     * is also used for actualEndDate.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "actualBeginDate")

    /**
     * javaObjectType requests the boxed Double, so a JSON null is read as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    private val listOfFixItemDTOAdapter: JsonAdapter<List<FixItemDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FixItemDTO::class.java),
            emptySet(), "items")

    override fun fromJson(reader: JsonReader): FixDTO {
        var scheduleId: UUID? = null
        var actualBeginDate: LocalDateTime? = null
        var actualEndDate: LocalDateTime? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var items: List<FixItemDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 to 5 for the names in options, in their listed order, and -1 for any other
            // key.
            when (reader.selectName(options)) {
                0 -> scheduleId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduleId", "scheduleId", reader)
                1 -> actualBeginDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actualBeginDate", "actualBeginDate", reader)
                2 -> actualEndDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actualEndDate", "actualEndDate", reader)
                // The coordinates have no null check, so each one may independently be absent or
                // null, leaving one set and the other null.
                3 -> latitude = nullableDoubleAdapter.fromJson(reader)
                4 -> longitude = nullableDoubleAdapter.fromJson(reader)
                // items must be present and non-null, but an empty array [] passes and gives an
                // empty list.
                5 -> items = listOfFixItemDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is consumed so that the loop stays aligned on names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in order, so for input holding only "items":[], the error names
        // scheduleId first, even though both date fields are missing too.
        return FixDTO(
            scheduleId = scheduleId ?: throw Util.missingProperty("scheduleId", "scheduleId",
                reader),
            actualBeginDate = actualBeginDate ?: throw Util.missingProperty("actualBeginDate",
                "actualBeginDate", reader),
            actualEndDate = actualEndDate ?: throw Util.missingProperty("actualEndDate",
                "actualEndDate", reader),
            latitude = latitude, longitude = longitude,
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FixDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("scheduleId")
        uUIDAdapter.toJson(writer, value_.scheduleId)
        writer.name("actualBeginDate")
        localDateTimeAdapter.toJson(writer, value_.actualBeginDate)
        writer.name("actualEndDate")
        localDateTimeAdapter.toJson(writer, value_.actualEndDate)
        writer.name("latitude")
        // A null coordinate goes through the nullable adapter, and the writer's serializeNulls
        // setting decides whether it is emitted.
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("items")
        listOfFixItemDTOAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "FixDTO" + ")"
}
