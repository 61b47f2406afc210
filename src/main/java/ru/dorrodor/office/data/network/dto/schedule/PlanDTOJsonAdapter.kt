/*
 * Reads and writes PlanDTO JSON with Moshi, handing each property to a per-type adapter that is
 * obtained once from the Moshi instance. fromJson matches the object's names against a fixed
 * options table and records in a bit mask which defaulted properties it saw. It then checks the
 * four required properties and builds the object. When every defaulted property was present it
 * calls the primary constructor; otherwise it calls Kotlin's synthetic defaults constructor, found
 * by reflection and cached, and passes the mask so that absent properties take their declared
 * defaults.
 */
package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.network.dto.schedule.diary.DiaryAssignmentDTO
import java.lang.reflect.Constructor
import java.util.UUID

class PlanDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanDTO>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the when branches in fromJson; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "scheduleId",
      "serviceId", "contractId", "date", "completed", "fixDate", "volume", "volumeEditable", "unit",
      "count", "actualCount", "diaryAssignments")

  /**
   * The last argument is the property name given to Moshi for this lookup; one adapter is shared
   * by all properties of the same type, so this one also reads scheduleId.
   */
  private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Serves only the non-null properties serviceId and contractId; fromJson turns a JSON null read
   * through it into an unexpectedNull error.
   */
  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "serviceId")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "date")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "fixDate")

  /**
   * Used only for count, where a JSON null throws instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "count")

  private val nullableListOfDiaryAssignmentDTOAdapter:
      JsonAdapter<List<DiaryAssignmentDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiaryAssignmentDTO::class.java),
      emptySet(), "diaryAssignments")

  /**
   * Lazily cached defaults constructor; concurrent first calls may each look it up, and each
   * stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PlanDTO>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PlanDTO").append(')') }

  override fun fromJson(reader: JsonReader): PlanDTO {
    var result: PlanDTO? = null
    // Starts with all bits set, and reading a defaulted property clears the bit at its constructor
    // position (id bit 0, title bit 1, up to diaryAssignments bit 13); bits 3, 4, 5 and 11 belong
    // to required properties and are never cleared.
    var mask0 = -1
    var id: UUID? = null
    var title: String? = null
    var scheduleId: UUID? = null
    var serviceId: UUID? = null
    var contractId: UUID? = null
    var date: LocalDateTime? = null
    var completed: Boolean? = null
    var fixDate: LocalDateTime? = null
    var volume: String? = null
    var volumeEditable: Boolean? = null
    var unit: String? = null
    var count: String? = null
    var actualCount: String? = null
    var diaryAssignments: List<DiaryAssignmentDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableUUIDAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the property stays null rather than
          // taking its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          scheduleId = nullableUUIDAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // Required properties clear no bit; a JSON null here fails at once, while an absent name
        // is only caught after endObject.
        3 -> serviceId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
            "serviceId", reader)
        4 -> contractId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId",
            "contractId", reader)
        5 -> date = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        6 -> {
          completed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          fixDate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          volume = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          volumeEditable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          unit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> count = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        12 -> {
          actualCount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          diaryAssignments = nullableListOfDiaryAssignmentDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc838 keeps only bits 3, 4, 5, 11 and 14 upward set. Example: JSON that lacks only
    // title leaves bit 1 set, so mask0 = 0xffffc83a, the else branch runs and title takes its
    // default.
    if (mask0 == 0xffffc838.toInt()) {
      // Every defaulted property was read, so the primary constructor can be called directly.
      if (serviceId == null) {
        throw Util.missingProperty("serviceId", "serviceId", reader)
      }

      if (contractId == null) {
        throw Util.missingProperty("contractId", "contractId", reader)
      }

      if (date == null) {
        throw Util.missingProperty("date", "date", reader)
      }

      if (count == null) {
        throw Util.missingProperty("count", "count", reader)
      }

      result = PlanDTO(
          id,
          title,
          scheduleId,
          serviceId,
          contractId,
          date,
          completed,
          fixDate,
          volume,
          volumeEditable,
          unit,
          count,
          actualCount,
          diaryAssignments
      )
    } else {
      // The parameter types mirror the primary constructor, followed by the Int mask and the
      // marker type that Kotlin's defaults constructor takes.
      val localConstructor: Constructor<PlanDTO> = this.constructorRef ?:
          PlanDTO::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
          UUID::class.java, UUID::class.java, UUID::class.java, LocalDateTime::class.java,
          Boolean::class.javaObjectType, LocalDateTime::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // This branch needs its own checks; each missing required property throws before any
      // instance is built.
      if (serviceId == null) {
        throw Util.missingProperty("serviceId", "serviceId", reader)
      }

      if (contractId == null) {
        throw Util.missingProperty("contractId", "contractId", reader)
      }

      if (date == null) {
        throw Util.missingProperty("date", "date", reader)
      }

      if (count == null) {
        throw Util.missingProperty("count", "count", reader)
      }

      // The trailing null fills the marker parameter; set bits in mask0 make the constructor
      // replace those arguments with defaults, so the nulls passed for absent properties are
      // ignored.
      result = localConstructor.newInstance(
          id,
          title,
          scheduleId,
          serviceId,
          contractId,
          date,
          completed,
          fixDate,
          volume,
          volumeEditable,
          unit,
          count,
          actualCount,
          diaryAssignments,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PlanDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nulls go to the nullable adapters unchanged; whether such a name is then written with null
    // or dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableUUIDAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("scheduleId")
    nullableUUIDAdapter.toJson(writer, value_.scheduleId)
    writer.name("serviceId")
    uUIDAdapter.toJson(writer, value_.serviceId)
    writer.name("contractId")
    uUIDAdapter.toJson(writer, value_.contractId)
    writer.name("date")
    localDateTimeAdapter.toJson(writer, value_.date)
    writer.name("completed")
    nullableBooleanAdapter.toJson(writer, value_.completed)
    writer.name("fixDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.fixDate)
    writer.name("volume")
    nullableStringAdapter.toJson(writer, value_.volume)
    writer.name("volumeEditable")
    nullableBooleanAdapter.toJson(writer, value_.volumeEditable)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.name("count")
    stringAdapter.toJson(writer, value_.count)
    writer.name("actualCount")
    nullableStringAdapter.toJson(writer, value_.actualCount)
    writer.name("diaryAssignments")
    nullableListOfDiaryAssignmentDTOAdapter.toJson(writer, value_.diaryAssignments)
    writer.endObject()
  }
}
