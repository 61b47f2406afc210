/*
 * Reads and writes an AttributeTypeDTO as a JSON object with the keys id, name, typeId, typeName
 * and isRequired. fromJson matches each key against the options table to choose a delegate
 * adapter, keeps values in local nullables, skips unknown keys, and builds the DTO once the object
 * closes. toJson writes all five keys in a fixed order. Both directions share delegate adapters
 * that the constructor fetches once from the Moshi instance.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

@OptIn(ExperimentalStdlibApi::class)
class AttributeTypeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeTypeDTO>() {
    /**
     * selectName returns the index of the matching name in this list, so 0 is id and 4 is
     * isRequired; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "typeId", "typeName",
            "isRequired")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

    /**
     * One nullable String adapter serves both name and typeName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "typeId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isRequired")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AttributeTypeDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): AttributeTypeDTO {
        var id: UUID? = null
        var name: String? = null
        var typeId: Int? = null
        var typeName: String? = null
        var isRequired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id, typeId and isRequired reject an explicit JSON null through unexpectedNull,
                // while name and typeName accept it.
                0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)

                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> typeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId",
                        "typeId", reader)

                3 -> typeName = nullableStringAdapter.fromJson(reader)
                4 -> isRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequired",
                        "isRequired", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, so a missing required field throws
        // missingProperty and a missing name or typeName becomes null; for a repeated key the
        // later value overwrites the earlier one.
        return AttributeTypeDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
                typeName = typeName,
                isRequired = isRequired ?: throw Util.missingProperty(
                        "isRequired", "isRequired", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttributeTypeDTO?) {
        // A null value is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("name")
        // A null name or typeName is written as an explicit JSON null, not left out.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("typeId")
        intAdapter.toJson(writer, value_.typeId)
        writer.name("typeName")
        nullableStringAdapter.toJson(writer, value_.typeName)
        writer.name("isRequired")
        booleanAdapter.toJson(writer, value_.isRequired)
        writer.endObject()
    }
}
