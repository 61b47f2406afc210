/*
 * Converts Parameters to and from a JSON object with four boolean keys, reading and writing all of
 * them through one shared boolean adapter. fromJson clears one mask bit for each key it finds and
 * rejects a JSON null for any of them. When all four keys were found it builds Parameters
 * directly. Otherwise it uses the cached reflective defaults constructor, so missing keys take the
 * class defaults.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Parameters>() {
  /**
   * The index order here must match the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isScheduleVisitNeed",
      "isPlaningInService", "useGeoLocation", "isEnterTotalVolume")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isScheduleVisitNeed")

  @Volatile
  private var constructorRef: Constructor<Parameters>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Parameters").append(')') }

  override fun fromJson(reader: JsonReader): Parameters {
    var _flag: Int = -1
    // These false starting values reach the object only for keys that were read; the mask makes
    // missing keys take the class defaults instead.
    var isScheduleVisitNeed: Boolean? = false
    // If isPlaningInService is absent, bit 1 stays set and the defaults constructor gives true,
    // not this false.
    var isPlaningInService: Boolean? = false
    var useGeoLocation: Boolean? = false
    var isEnterTotalVolume: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // isScheduleVisitNeed
          isScheduleVisitNeed = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isScheduleVisitNeed", "isScheduleVisitNeed", reader)
          _flag = _flag and 0xfffffffeU.toInt()
        }
        1 -> {
          // isPlaningInService
          isPlaningInService = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPlaningInService", "isPlaningInService", reader)
          _flag = _flag and 0xfffffffdU.toInt()
        }
        2 -> {
          // useGeoLocation
          useGeoLocation = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("useGeoLocation", "useGeoLocation", reader)
          _flag = _flag and 0xfffffffbU.toInt()
        }
        3 -> {
          // isEnterTotalVolume
          isEnterTotalVolume = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEnterTotalVolume", "isEnterTotalVolume", reader)
          _flag = _flag and 0xfffffff7U.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits are all cleared; with only useGeoLocation present the
    // mask is 0xfffffffb, and the reflective branch runs.
    if (_flag == 0xfffffff0L.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Parameters(
        isScheduleVisitNeed = isScheduleVisitNeed as Boolean,
        isPlaningInService = isPlaningInService as Boolean,
        useGeoLocation = useGeoLocation as Boolean,
        isEnterTotalVolume = isEnterTotalVolume as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor marker, using the same arguments
      val localConstructor: Constructor<Parameters> = this.constructorRef ?:
          (Parameters::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // The constructor is cached after the first lookup, and its arguments are the four values,
      // the mask and a null marker.
      return localConstructor.newInstance(isScheduleVisitNeed, isPlaningInService, useGeoLocation,
          isEnterTotalVolume, _flag, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Parameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order as options.
    writer.beginObject()
    writer.name("isScheduleVisitNeed")
    booleanAdapter.toJson(writer, value_.isScheduleVisitNeed)
    writer.name("isPlaningInService")
    booleanAdapter.toJson(writer, value_.isPlaningInService)
    writer.name("useGeoLocation")
    booleanAdapter.toJson(writer, value_.useGeoLocation)
    writer.name("isEnterTotalVolume")
    booleanAdapter.toJson(writer, value_.isEnterTotalVolume)
    writer.endObject()
  }
}
