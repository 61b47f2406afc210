/*
 * Reads and writes QuestionnaireDTO as JSON with Moshi, handing each results element to the
 * QuestionResultDTO adapter that Moshi supplies for that list type. Child adapters are created
 * once per instance from the given Moshi. fromJson gathers the four fields in a single pass. It
 * builds the object directly when results was present, and otherwise through a cached reflective
 * constructor that fills in the empty default. toJson emits id, date, type and results in that
 * order.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import org.threeten.bp.LocalDateTime

public class QuestionnaireDTOJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionnaireDTO>() {
    /**
     * selectName maps these to 0 id, 1 date, 2 type, 3 results, and unknown names to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "type",
        "results")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "date")

    private val listOfQuestionResultDTOAdapter: JsonAdapter<List<QuestionResultDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuestionResultDTO::class.java),
        emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<QuestionnaireDTO>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QuestionnaireDTO").append(')') }

    override fun fromJson(reader: JsonReader): QuestionnaireDTO {
        var id: UUID? = null
        var date: LocalDateTime? = null
        var type: UUID? = null
        var results: List<QuestionResultDTO>? = null
        // Every bit starts set; bit 8 stands for results, the only parameter with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                // date may be JSON null or missing; both leave it null without error.
                1 -> date = nullableLocalDateTimeAdapter.fromJson(reader)
                2 -> {
                    // Like id, type is required: a JSON null throws here, and absence throws after
                    // the loop.
                    type = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                3 -> {
                    results = listOfQuestionResultDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("results", "results", reader)
                    // results is parameter index 3, so clearing bit 8 gives 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, including any nested object or array, so the
                    // reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with id, type and results present, mask0 is 0xfffffff7 and the direct call
        // runs; with results missing, mask0 stays -1, so bit 8 stays set.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QuestionnaireDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                date = date,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                results = results!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<QuestionnaireDTO> =
                this.constructorRef ?: QuestionnaireDTO::class.java.getDeclaredConstructor(UUID::class.java,
                LocalDateTime::class.java, UUID::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // results is null here when absent; the set bit makes the constructor use the
            // empty-list default instead.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                date,
                type ?: throw Util.missingProperty("type", "type", reader),
                results,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuestionnaireDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("date")
        nullableLocalDateTimeAdapter.toJson(writer, value_.date)
        writer.name("type")
        uUIDAdapter.toJson(writer, value_.type)
        writer.name("results")
        listOfQuestionResultDTOAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
