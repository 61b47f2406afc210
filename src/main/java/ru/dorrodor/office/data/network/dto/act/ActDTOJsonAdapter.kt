/*
 * Reads and writes ActDTO as a JSON object with the keys id, personId, date, number and detail,
 * using one delegate adapter per property type taken from the supplied Moshi. fromJson collects
 * values in any order, skips unknown keys, and records in mask0 whether number was present. If
 * number was present it calls the primary constructor; otherwise it calls a reflected
 * default-argument constructor, looked up once and kept in constructorRef, which fills in number's
 * default. toJson writes the five keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import org.threeten.bp.LocalDateTime

class ActDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ActDTO>() {
    /**
     * The order fixes the when indices, from 0 for id through 4 for detail.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "personId", "date", "number", "detail")
    /**
     * id and personId are both UUIDs but use separately typed adapters. A null from the nullable
     * one is kept for id, while a null for personId is turned into an error.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "id")
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "personId")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "date")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "number")
    private val nullableActDetailDTOAdapter: JsonAdapter<ActDetailDTO?> = moshi.adapter(ActDetailDTO::class.java, emptySet(), "detail")
    @Volatile
    private var constructorRef: Constructor<ActDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ActDTO)"

    override fun fromJson(reader: JsonReader): ActDTO? {
        var id: UUID? = null
        var personId: UUID? = null
        var date: LocalDateTime? = null
        var number: String? = null
        var detail: ActDetailDTO? = null
        reader.beginObject()
        // Bit 3 stands for number, the fourth constructor parameter; a set bit tells the
        // default-argument constructor to use number's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null and an absent key both leave id null, which ActDTO
                // accepts.
                0 -> id = nullableUUIDAdapter.fromJson(reader)
                1 -> {
                    personId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personId", "personId", reader)
                }
                2 -> {
                    date = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }
                3 -> {
                    // An explicit null still clears bit 3. So a present null and an absent key
                    // take different constructor paths, yet both give number = null.
                    number = nullableStringAdapter.fromJson(reader)
                    // "number" is present, so its default value is not needed
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    detail = nullableActDetailDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 cleared (the inverse of 8), meaning number was present.
        // personId and date must still have been read, or missingProperty throws.
        if (mask0 == 0xfffffff7.toInt()) {
            return ActDTO(
                id = id,
                personId = personId ?: throw Util.missingProperty("personId", "personId", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                number = number,
                detail = detail
            )
        }
        // Reached when number was absent. The parameters are the five properties, then the Int
        // mask, then Kotlin's default-argument marker.
        val localConstructor = constructorRef ?: ActDTO::class.java.getDeclaredConstructor(
            UUID::class.java,
            UUID::class.java,
            LocalDateTime::class.java,
            String::class.java,
            ActDetailDTO::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // mask0 is still -1 here, so the null number passed in is replaced by the default.
        return localConstructor.newInstance(
            id,
            personId ?: throw Util.missingProperty("personId", "personId", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            number,
            detail,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActDTO?) {
        if (value_ == null) {
            // Null is rejected rather than written; callers that need null must wrap the adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableUUIDAdapter.toJson(writer, value_.id)
        writer.name("personId")
        uUIDAdapter.toJson(writer, value_.personId)
        writer.name("date")
        localDateTimeAdapter.toJson(writer, value_.date)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("detail")
        nullableActDetailDTOAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }
}
