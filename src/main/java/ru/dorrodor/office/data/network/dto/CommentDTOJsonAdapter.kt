/*
 * Reads and writes CommentDTO as JSON. Because every CommentDTO parameter has a default, fromJson
 * records in a bitmask which keys were seen. When all six arrive it calls the ordinary
 * constructor. Otherwise it calls, by reflection, the Kotlin defaults constructor, so omitted keys
 * take their declared defaults. That constructor is looked up on first need and kept in
 * constructorRef for later calls. toJson writes all six keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import org.threeten.bp.LocalDateTime

class CommentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CommentDTO>() {
    /**
     * The order fixes both the index selectName returns and the bit each key clears in fromJson:
     * id is bit 0 (value 1) through isRestricted at bit 5 (value 32).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "scheduleId", "text", "createDate", "readDate", "isRestricted")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter<UUID?>(UUID::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "text")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "createDate")

    /**
     * isRestricted uses a non-null adapter, so an explicit JSON null for it throws instead of
     * falling back to the false default; only an absent key gets the default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isRestricted")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CommentDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentDTO? {
        var id: UUID? = null
        var scheduleId: UUID? = null
        var text: String? = null
        var createDate: LocalDateTime? = null
        var readDate: LocalDateTime? = null
        var isRestricted: Boolean? = false
        // Starts with every bit set, and each key read clears its own bit. A bit still set at the
        // end tells the defaults constructor to use that parameter's default. A duplicate key
        // clears the same bit again, which changes nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableUUIDAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    scheduleId = nullableUUIDAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    createDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    readDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isRestricted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRestricted",
                            "isRestricted", reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared, meaning every key was present. Example: a body
        // with only id and text leaves mask0 = -1 & ~1 & ~4 = -6. The reflective path then runs,
        // and scheduleId, createDate, readDate and isRestricted take their defaults.
        return if (mask0 == -64) {
            @Suppress("UNCHECKED_CAST")
            CommentDTO(
                    id = id,
                    scheduleId = scheduleId,
                    text = text,
                    createDate = createDate,
                    readDate = readDate,
                    isRestricted = isRestricted as kotlin.Boolean
            )
        } else {
            // The parameter types must follow CommentDTO's declaration order exactly, then the int
            // mask and the marker type; the trailing null fills the marker slot. Changing
            // CommentDTO's parameters means updating this list and the values passed below.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            (this.constructorRef ?: CommentDTO::class.java.getDeclaredConstructor(UUID::class.java,
                    UUID::class.java, String::class.java, LocalDateTime::class.java,
                    LocalDateTime::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
                    id,
                    scheduleId,
                    text,
                    createDate,
                    readDate,
                    isRestricted,
                    mask0,
                    null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<CommentDTO>? = null

    /**
     * isRestricted is always written as a plain boolean, while the other keys go through nullable
     * adapters; a null DTO is refused and needs nullSafe() to be written.
     */
    override fun toJson(writer: JsonWriter, value_: CommentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableUUIDAdapter.toJson(writer, value_.id)
        writer.name("scheduleId")
        nullableUUIDAdapter.toJson(writer, value_.scheduleId)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("createDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.createDate)
        writer.name("readDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.readDate)
        writer.name("isRestricted")
        booleanAdapter.toJson(writer, value_.isRestricted)
        writer.endObject()
    }
}
