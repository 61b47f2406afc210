/*
 * Converts OfflineMode to and from a JSON object with seven fixed keys, using Moshi adapters
 * obtained once at construction for the boolean, date and list fields. fromJson matches each key
 * by its index in options, keeps the value and clears the matching bit of a mask; it skips unknown
 * keys. When all seven keys were seen it calls the ordinary constructor. Otherwise it calls the
 * Kotlin defaults constructor, found by reflection and cached in constructorRef, and passes the
 * mask so that absent fields take the class defaults. toJson writes all seven keys in the same
 * order.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDate
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem

class OfflineModeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfflineMode>() {
  /**
   * The order of keys here fixes the indexes that selectName returns in fromJson, so the when
   * branches and the mask bits must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isActivate", "startDateSchedule",
      "endDateSchedule", "persons", "citizens", "startDateMed", "endDateMed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isActivate")

  /**
   * One adapter serves all four date fields, and a JSON null for any of them is kept as null.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "startDateSchedule")

  private val listOfPersonAdapter: JsonAdapter<List<Person>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Person::class.java), emptySet(), "persons")

  private val listOfMedicalCitizenItemAdapter:
      JsonAdapter<List<MedicalCitizenItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MedicalCitizenItem::class.java),
      emptySet(), "citizens")

  @Volatile
  private var constructorRef: Constructor<OfflineMode>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OfflineMode").append(')') }

  override fun fromJson(reader: JsonReader): OfflineMode {
    // Bit i stays set while the key at index i in options is absent, and starting from -1 every
    // bit is set.
    var _flag: Int = -1
    var isActivate: Boolean? = false
    var startDateSchedule: LocalDate? = null
    var endDateSchedule: LocalDate? = null
    var persons: List<Person>? = null
    var citizens: List<MedicalCitizenItem>? = null
    var startDateMed: LocalDate? = null
    var endDateMed: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // isActivate
          isActivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActivate",
              "isActivate", reader)
          // Bit 0 is cleared only after a non-null value, because a null throws before this line.
          _flag = _flag and 0xfffffffeU.toInt()
        }
        1 -> {
          // startDateSchedule
          startDateSchedule = nullableLocalDateAdapter.fromJson(reader)
          _flag = _flag and 0xfffffffdU.toInt()
        }
        2 -> {
          // endDateSchedule
          endDateSchedule = nullableLocalDateAdapter.fromJson(reader)
          _flag = _flag and 0xfffffffbU.toInt()
        }
        3 -> {
          // persons
          persons = listOfPersonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("persons",
              "persons", reader)
          _flag = _flag and 0xfffffff7U.toInt()
        }
        4 -> {
          // citizens
          citizens = listOfMedicalCitizenItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("citizens", "citizens", reader)
          _flag = _flag and 0xffffffefU.toInt()
        }
        5 -> {
          // startDateMed
          startDateMed = nullableLocalDateAdapter.fromJson(reader)
          _flag = _flag and 0xffffffdfU.toInt()
        }
        6 -> {
          // endDateMed
          endDateMed = nullableLocalDateAdapter.fromJson(reader)
          _flag = _flag and 0xffffffbfU.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly the low seven bits cleared, so this holds only when all seven keys
    // were read; reading only isActivate and persons leaves 0xfffffff6, which takes the reflective
    // branch.
    if (_flag == 0xffffff80L.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OfflineMode(
        isActivate = isActivate as Boolean,
        startDateSchedule = startDateSchedule,
        endDateSchedule = endDateSchedule,
        persons = persons as List<Person>,
        citizens = citizens as List<MedicalCitizenItem>,
        startDateMed = startDateMed,
        endDateMed = endDateMed
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor marker, using the same arguments
      val localConstructor: Constructor<OfflineMode> = this.constructorRef ?:
          (OfflineMode::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          LocalDate::class.java, LocalDate::class.java, List::class.java, List::class.java,
          LocalDate::class.java, LocalDate::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // For each argument whose mask bit is still set, the defaults constructor ignores the value
      // passed and uses the class default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(isActivate, startDateSchedule, endDateSchedule, persons,
          citizens, startDateMed, endDateMed, _flag, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: OfflineMode?) {
    // A null value is refused here, so callers that need null support must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isActivate")
    booleanAdapter.toJson(writer, value_.isActivate)
    writer.name("startDateSchedule")
    nullableLocalDateAdapter.toJson(writer, value_.startDateSchedule)
    writer.name("endDateSchedule")
    nullableLocalDateAdapter.toJson(writer, value_.endDateSchedule)
    writer.name("persons")
    listOfPersonAdapter.toJson(writer, value_.persons)
    writer.name("citizens")
    listOfMedicalCitizenItemAdapter.toJson(writer, value_.citizens)
    writer.name("startDateMed")
    nullableLocalDateAdapter.toJson(writer, value_.startDateMed)
    writer.name("endDateMed")
    nullableLocalDateAdapter.toJson(writer, value_.endDateMed)
    writer.endObject()
  }
}
