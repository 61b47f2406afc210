/*
 * Converts ScheduleDTO to and from JSON objects with Moshi, using per-type adapters that are
 * fetched from the Moshi instance once, when this adapter is constructed. Reading collects the
 * fourteen known keys into locals and skips unknown keys, while a bitmask records which properties
 * with constructor defaults appeared. If all of them appeared, the primary constructor is called
 * directly; otherwise a cached reflective constructor lets the class fill in its own defaults for
 * the absent ones. Writing emits every property under a fixed name in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.network.dto.CommentDTO

class ScheduleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleDTO>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson; reordering it would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "citizenId", "title", "workAction", "beginDate", "endDate", "summaryTime",
            "actualBeginDate", "actualEndDate", "actualSummaryTime", "rating", "ratingNote",
            "comment", "plans")

    /**
     * Shared by id and citizenId; the trailing name argument only labels the property in Moshi
     * error messages.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * workAction is a non-null Int in the constructor, so it gets a primitive-typed adapter,
     * separate from nullableIntAdapter, which uses the boxed Integer type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "workAction")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "beginDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "summaryTime")

    private val nullableCommentDTOAdapter: JsonAdapter<CommentDTO?> =
            moshi.adapter(CommentDTO::class.java, emptySet(), "comment")

    private val nullableListOfPlanDTOAdapter: JsonAdapter<List<PlanDTO>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlanDTO::class.java),
                    emptySet(), "plans")

    @Volatile
    private var constructorRef: Constructor<ScheduleDTO>? = null

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(ScheduleDTO)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ScheduleDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduleDTO? {
        var id: UUID? = null
        var citizenId: UUID? = null
        var title: String? = null
        var workAction: Int? = null
        var beginDate: LocalDateTime? = null
        var endDate: LocalDateTime? = null
        var summaryTime: Int? = null
        var actualBeginDate: LocalDateTime? = null
        var actualEndDate: LocalDateTime? = null
        var actualSummaryTime: Int? = null
        var rating: Int? = null
        var ratingNote: String? = null
        var comment: CommentDTO? = null
        var plans: List<PlanDTO>? = null
        // A cleared bit marks a defaulted constructor parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1; a repeated key simply overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> id = nullableUUIDAdapter.fromJson(reader) 
                1 -> citizenId = nullableUUIDAdapter.fromJson(reader) 
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                // workAction has no default, so an explicit JSON null fails here at once instead
                // of at construction.
                3 -> workAction = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workAction", "workAction", reader)
                4 -> beginDate = nullableLocalDateTimeAdapter.fromJson(reader) 
                5 -> endDate = nullableLocalDateTimeAdapter.fromJson(reader) 
                6 -> {
                    summaryTime = nullableIntAdapter.fromJson(reader) 
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    actualBeginDate = nullableLocalDateTimeAdapter.fromJson(reader) 
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    actualEndDate = nullableLocalDateTimeAdapter.fromJson(reader) 
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    actualSummaryTime = nullableIntAdapter.fromJson(reader) 
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    ratingNote = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    comment = nullableCommentDTOAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> plans = nullableListOfPlanDTOAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its whole value are consumed, so extra fields of any shape
                    // leave the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe03b is -1 with bits 2 and 6 through 12 cleared, which means all eight defaulted
        // properties were present. Example: if the JSON lacks "rating", bit 10 stays set, this
        // comparison fails, and the reflective path runs so that rating takes its declared
        // default.
        if (mask == 0xffffe03b.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ScheduleDTO(
                id = id,
                citizenId = citizenId,
                title = title,
                workAction = workAction ?: throw Util.missingProperty("workAction",
            "workAction", reader),
                beginDate = beginDate,
                endDate = endDate,
                summaryTime = summaryTime,
                actualBeginDate = actualBeginDate,
                actualEndDate = actualEndDate,
                actualSummaryTime = actualSummaryTime,
                rating = rating,
                ratingNote = ratingNote,
                comment = comment,
                plans = plans
            )
        } else {
            // The synthetic constructor takes the 14 properties, then the int mask, then a marker;
            // workAction is a primitive int there, while the other Ints are boxed so they can
            // carry null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                ?: ScheduleDTO::class.java.getDeclaredConstructor(UUID::class.java,
                    UUID::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    Int::class.javaObjectType, LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java,
                    CommentDTO::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask tell the synthetic constructor which parameters to replace with
            // their defaults, and the trailing null fills the marker slot. A missing workAction
            // still throws missingProperty on this path.
            return localConstructor.newInstance(
                id,
                citizenId,
                title,
                workAction ?: throw Util.missingProperty("workAction", "workAction", reader),
                beginDate,
                endDate,
                summaryTime,
                actualBeginDate,
                actualEndDate,
                actualSummaryTime,
                rating,
                ratingNote,
                comment,
                plans,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleDTO?) {
        // Null is rejected here because handling it is left to a nullSafe() wrapper, which
        // intercepts null before this method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, including those with null values; whether null pairs
        // reach the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableUUIDAdapter.toJson(writer, value_.id)
        writer.name("citizenId")
        nullableUUIDAdapter.toJson(writer, value_.citizenId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("workAction")
        intAdapter.toJson(writer, value_.workAction)
        writer.name("beginDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.beginDate)
        writer.name("endDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("summaryTime")
        nullableIntAdapter.toJson(writer, value_.summaryTime)
        writer.name("actualBeginDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.actualBeginDate)
        writer.name("actualEndDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.actualEndDate)
        writer.name("actualSummaryTime")
        nullableIntAdapter.toJson(writer, value_.actualSummaryTime)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("ratingNote")
        nullableStringAdapter.toJson(writer, value_.ratingNote)
        writer.name("comment")
        nullableCommentDTOAdapter.toJson(writer, value_.comment)
        // plans is written last, which keeps the output in the same key order as options.
        writer.name("plans")
        nullableListOfPlanDTOAdapter.toJson(writer, value_.plans)
        writer.endObject()
    }
}
