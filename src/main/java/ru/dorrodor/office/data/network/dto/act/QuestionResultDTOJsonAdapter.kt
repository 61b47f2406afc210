/*
 * Converts QuestionResultDTO to and from JSON with Moshi, mapping the JSON names question and
 * answer onto questionId and answerId. The child adapters are built once from the supplied Moshi
 * and reused on every call. fromJson collects the fields in one pass. It then uses the plain
 * constructor when documents arrived, or a cached reflective defaults constructor when they did
 * not. toJson writes all five names in a fixed order.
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

public class QuestionResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuestionResultDTO>() {
    /**
     * This order fixes the indices that selectName returns below: 0 id, 1 question, 2 answer, 3
     * answerText, 4 documents, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "answer",
        "answerText", "documents")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java,
        emptySet(), "answerId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "answerText")

    private val listOfDocumentDTOAdapter: JsonAdapter<List<DocumentDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DocumentDTO::class.java),
        emptySet(), "documents")

    @Volatile
    private var constructorRef: Constructor<QuestionResultDTO>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("QuestionResultDTO").append(')') }

    override fun fromJson(reader: JsonReader): QuestionResultDTO {
        var id: UUID? = null
        var questionId: UUID? = null
        var answerId: UUID? = null
        var answerText: String? = null
        var documents: List<DocumentDTO>? = null
        // Holds one bit per constructor parameter; -1 sets every bit, and a set bit tells the
        // defaults constructor to use the declared default instead of the passed value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here with both the property and JSON names; an
                    // absent id is caught only after the loop.
                    id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    questionId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "questionId", "question", reader)
                }
                2 -> answerId = nullableUUIDAdapter.fromJson(reader)
                3 -> answerText = nullableStringAdapter.fromJson(reader)
                4 -> {
                    documents = listOfDocumentDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("documents", "documents", reader)
                    // documents is parameter index 4, so clearing bit 16 turns -1 into 0xffffffef
                    // and marks the value as supplied.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with id, question and documents leaves mask0 at 0xffffffef and takes
        // this branch; without documents it stays -1 and goes to the reflective path.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QuestionResultDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                questionId = questionId ?: throw Util.missingProperty("questionId", "question",
                    reader),
                answerId = answerId,
                answerText = answerText,
                documents = documents!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<QuestionResultDTO> =
                this.constructorRef ?: QuestionResultDTO::class.java.getDeclaredConstructor(
                UUID::class.java, UUID::class.java, UUID::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker;
            // documents is null here, and the still-set bit 16 makes the constructor substitute an
            // empty list.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                questionId ?: throw Util.missingProperty("questionId", "question", reader),
                answerId,
                answerText,
                documents,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuestionResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("question")
        uUIDAdapter.toJson(writer, value_.questionId)
        writer.name("answer")
        nullableUUIDAdapter.toJson(writer, value_.answerId)
        writer.name("answerText")
        nullableStringAdapter.toJson(writer, value_.answerText)
        writer.name("documents")
        listOfDocumentDTOAdapter.toJson(writer, value_.documents)
        writer.endObject()
    }
}
