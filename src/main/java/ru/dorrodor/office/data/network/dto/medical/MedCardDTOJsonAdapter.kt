/*
 * Converts MedCardDTO to and from a JSON object through Moshi, using list adapters for DrugDTO and
 * AssignmentDTO that are built once from the Moshi instance. Only id is mandatory: fromJson throws
 * if it is null or absent. number, drugs and assignments stay null when they are missing or
 * explicitly null.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class MedCardDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MedCardDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "number", "drugs",
        "assignments")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "number")

    /**
     * Element adapters come from the same Moshi instance, so nested drug objects use whatever
     * adapter it holds for DrugDTO.
     */
    private val nullableListOfDrugDTOAdapter: JsonAdapter<List<DrugDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DrugDTO::class.java), emptySet(),
        "drugs")

    private val nullableListOfAssignmentDTOAdapter: JsonAdapter<List<AssignmentDTO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AssignmentDTO::class.java),
        emptySet(), "assignments")

    /**
     * Capacity 32 is the length of "GeneratedJsonAdapter(MedCardDTO)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MedCardDTO").append(')')
    }

    /**
     * Unknown keys are skipped along with their entire value, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): MedCardDTO {
        var id: UUID? = null
        var number: String? = null
        var drugs: List<DrugDTO>? = null
        var assignments: List<AssignmentDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // There is no null check here, so an explicit null and a missing key both
                    // leave number as null.
                    number = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    drugs = nullableListOfDrugDTOAdapter.fromJson(reader)
                }
                3 -> {
                    assignments = nullableListOfAssignmentDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return MedCardDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            number = number,
            drugs = drugs,
            assignments = assignments
        )
    }

    override fun toJson(writer: JsonWriter, value_: MedCardDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("number")
        // Null fields are passed to the writer, and the writer's serializeNulls setting decides
        // whether the key appears.
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("drugs")
        nullableListOfDrugDTOAdapter.toJson(writer, value_.drugs)
        writer.name("assignments")
        nullableListOfAssignmentDTOAdapter.toJson(writer, value_.assignments)
        writer.endObject()
    }
}
