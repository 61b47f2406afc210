/*
 * Converts FixItemDTO to and from JSON with Moshi, reading and writing its seven keys through
 * delegate adapters that are created once in the constructor. fromJson gathers each key into a
 * local nullable variable in whatever order the keys arrive. It builds the DTO only after the
 * object closes, so the required keys are checked at the end. serviceId, count and files are
 * required, while planId, contractId, volume and totalVolume may be null or absent.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.dorrodor.office.data.network.dto.FileDTO
import java.util.UUID

class FixItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FixItemDTO>() {
    /**
     * Each name's position in this list is the index selectName returns, so reordering it means
     * renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "serviceId",
        "planId",
        "contractId",
        "volume",
        "totalVolume",
        "count",
        "files"
    )

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "serviceId")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "planId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "volume")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "count")

    private val listOfFileDTOAdapter = moshi.adapter<List<FileDTO>>(
        Types.newParameterizedType(
            List::class.java,
            FileDTO::class.java
        ), emptySet(), "files"
    )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FixItemDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): FixItemDTO {
        var serviceId: UUID? = null
        var planId: UUID? = null
        var contractId: UUID? = null
        var volume: String? = null
        var totalVolume: String? = null
        var count: String? = null
        var files: List<FileDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once with unexpectedNull.
                // An absent key is only caught after endObject, through missingProperty.
                0 -> serviceId = uUIDAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serviceId", "serviceId", reader)

                // If a key appears twice, the later value overwrites the earlier one, because each
                // branch reassigns its local.
                1 -> planId = nullableUUIDAdapter.fromJson(reader)
                2 -> contractId = nullableUUIDAdapter.fromJson(reader)
                3 -> volume = nullableStringAdapter.fromJson(reader)
                4 -> totalVolume = nullableStringAdapter.fromJson(reader)
                5 -> count = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)

                6 -> files = listOfFileDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("files", "files", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values. For example,
                    // {"serviceId":"…","extra":1} parses past extra and then fails because count
                    // is missing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared, while the
        // optional locals simply stay null.
        return FixItemDTO(
            serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
            planId = planId,
            contractId = contractId,
            volume = volume,
            totalVolume = totalVolume,
            count = count ?: throw Util.missingProperty("count", "count", reader),
            files = files ?: throw Util.missingProperty("files", "files", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FixItemDTO?) {
        // A null DTO is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and the nullable fields are handed to
        // their adapters even when null.
        writer.beginObject()
        writer.name("serviceId")
        uUIDAdapter.toJson(writer, value_.serviceId)
        writer.name("planId")
        nullableUUIDAdapter.toJson(writer, value_.planId)
        writer.name("contractId")
        nullableUUIDAdapter.toJson(writer, value_.contractId)
        writer.name("volume")
        nullableStringAdapter.toJson(writer, value_.volume)
        writer.name("totalVolume")
        nullableStringAdapter.toJson(writer, value_.totalVolume)
        writer.name("count")
        stringAdapter.toJson(writer, value_.count)
        writer.name("files")
        listOfFileDTOAdapter.toJson(writer, value_.files)
        writer.endObject()
    }
}
