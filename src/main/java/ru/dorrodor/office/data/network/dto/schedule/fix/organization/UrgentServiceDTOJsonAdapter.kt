/*
 * Converts UrgentServiceDTO to and from a JSON object with the keys organizationService, count and
 * files using Moshi. Each field goes through a sub-adapter taken once from the supplied Moshi
 * instance at construction. fromJson reads keys in any order into local nullable variables and
 * builds the DTO only after the object is closed. toJson writes the three keys in a fixed order.
 * organizationService and count are required and non-null, while files may be absent or null.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID
import ru.dorrodor.office.data.network.dto.FileDTO

class UrgentServiceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UrgentServiceDTO>() {
    /**
     * The position of each name here is the index that selectName returns and the when branches
     * match, so reordering these names would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("organizationService", "count", "files")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
        "organizationService")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val nullableListOfFileDTOAdapter: JsonAdapter<List<FileDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FileDTO::class.java),
            emptySet(), "files")

    override fun fromJson(reader: JsonReader): UrgentServiceDTO {
        var organizationService: UUID? = null
        var count: Int? = null
        var files: List<FileDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails at once with unexpectedNull. A key never seen
                // leaves the local null and fails later with missingProperty.
                0 -> organizationService = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationService", "organizationService", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                // There is no null check here, so a JSON null and an absent key both end up as
                // files = null in the DTO.
                2 -> files = nullableListOfFileDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well as the name, or the next selectName would
                    // land on the stray value instead of a key.
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after endObject, so an incomplete object is read to its
        // end before failing. With duplicate keys the last value wins, because each branch
        // overwrites its local.
        reader.endObject()
        return UrgentServiceDTO(
            organizationService = organizationService ?: throw Util.missingProperty("organizationService", "organizationService", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            files = files
        )
    }

    override fun toJson(writer: JsonWriter, value_: UrgentServiceDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("organizationService")
        uUIDAdapter.toJson(writer, value_.organizationService)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("files")
        // Whether a null files list appears as "files":null or is left out depends on the writer's
        // serializeNulls setting.
        nullableListOfFileDTOAdapter.toJson(writer, value_.files)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "UrgentServiceDTO" + ")"
}
