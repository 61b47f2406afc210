/*
 * Converts Settings to and from JSON objects, handing each field to an enum adapter obtained once
 * from Moshi. While reading, it records in a bitmask which of the four fields appeared. It then
 * calls the Settings constructor directly when all four were present. Otherwise it uses the Kotlin
 * defaults constructor, which it finds by reflection and caches. Writing always emits all four
 * fields in a fixed order.
 */
package ru.dorrodor.office.ui.setting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    /**
     * The order of names here fixes the indexes that selectName returns: 0 theme, 1
     * isZoneExtended, 2 isGeo, 3 version, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("theme", "isZoneExtended", "isGeo", "version")

    private val themeAdapter: JsonAdapter<Theme> =
        moshi.adapter(Theme::class.java, emptySet(), "theme")

    /**
     * One adapter serves both BoolItem fields; the trailing string only labels the field in
     * Moshi's diagnostics.
     */
    private val boolItemAdapter: JsonAdapter<BoolItem> =
        moshi.adapter(BoolItem::class.java, emptySet(), "isZoneExtended")

    private val labelAdapter: JsonAdapter<Label> =
        moshi.adapter(Label::class.java, emptySet(), "version")

    /**
     * Caches the reflective constructor; Volatile makes one thread's lookup visible to the others,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Settings>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader): Settings {
        var theme: Theme? = null
        var isZoneExtended: BoolItem? = null
        var isGeo: BoolItem? = null
        var version: Label? = null
        // All bits start set. Each field that is found clears its own bit, bit 0 for theme through
        // bit 3 for version. The defaults constructor treats a still-set bit as "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    theme = themeAdapter.fromJson(reader)
                    if (theme == null) {
                        throw Util.unexpectedNull("theme", "theme", reader)
                    }
                    // For example, -1 and 0xfffffffe leaves 0xfffffffe, so only bit 0 is cleared
                    // and theme will not be defaulted.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    isZoneExtended = boolItemAdapter.fromJson(reader)
                    if (isZoneExtended == null) {
                        throw Util.unexpectedNull(
                            "isZoneExtended",
                            "isZoneExtended",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    isGeo = boolItemAdapter.fromJson(reader)
                    if (isGeo == null) {
                        throw Util.unexpectedNull("isGeo", "isGeo", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    version = labelAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the reader stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when all four low bits are cleared. With just theme and isGeo present the
        // mask is 0xfffffffa, so the reflective path fills in isZoneExtended and version.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Settings(
                theme as Theme,
                isZoneExtended as BoolItem,
                isGeo as BoolItem,
                version as Label
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Settings> = this.constructorRef ?: Settings::class.java.getDeclaredConstructor(
                Theme::class.java, BoolItem::class.java,
                BoolItem::class.java, Label::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Unset fields are passed as null, and the constructor replaces each with its default
            // wherever the mask bit is still set; the final null fills the marker parameter.
            localConstructor.newInstance(
                theme,
                isZoneExtended,
                isGeo,
                version,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Settings?): Unit {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null; the adapter returned by
            // nullSafe() handles null before reaching this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.name("isZoneExtended")
        boolItemAdapter.toJson(writer, value_.isZoneExtended)
        writer.name("isGeo")
        boolItemAdapter.toJson(writer, value_.isGeo)
        writer.name("version")
        labelAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
