/*
 * Reads and writes a DiaryAssignmentDTO as a JSON object with the keys id and medicalAssignments,
 * using a UUID adapter and a list adapter that the constructor fetches once from Moshi. fromJson
 * walks the keys, matches each one by index against options, skips unknown keys, and then requires
 * that id was seen. toJson writes both keys in the same order.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

@OptIn(ExperimentalStdlibApi::class)
class DiaryAssignmentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DiaryAssignmentDTO>() {
    /**
     * selectName indices 0 and 1 map to id and medicalAssignments in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "medicalAssignments")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

    /**
     * Built from the parameterized type List<MedicalAssignmentDTO>, so each array element is read
     * and written as a MedicalAssignmentDTO.
     */
    private val nullableListOfMedicalAssignmentDTOAdapter: JsonAdapter<List<MedicalAssignmentDTO>?> =
            moshi.adapter<List<MedicalAssignmentDTO>?>(Types.newParameterizedType(List::class.java,
                    MedicalAssignmentDTO::class.java), emptySet(), "medicalAssignments")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DiaryAssignmentDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): DiaryAssignmentDTO {
        var id: UUID? = null
        var medicalAssignments: List<MedicalAssignmentDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An absent key and a JSON null both leave medicalAssignments null, while an empty
                // array gives an empty list.
                1 -> medicalAssignments = nullableListOfMedicalAssignmentDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id throws missingProperty here; an explicit null id has already thrown
        // unexpectedNull inside the loop.
        return DiaryAssignmentDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                medicalAssignments = medicalAssignments
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiaryAssignmentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("medicalAssignments")
        // A null list is written as JSON null.
        nullableListOfMedicalAssignmentDTOAdapter.toJson(writer, value_.medicalAssignments)
        writer.endObject()
    }
}
