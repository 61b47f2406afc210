/*
 * Converts WorkActionDTO to and from a JSON object with the keys id, name and sortOrder. fromJson
 * reads the keys in any order into nullable locals and skips unknown keys. It also records in
 * mask0 whether name was supplied. If name was supplied it calls the primary constructor directly;
 * if not, it calls a reflected default-argument constructor that is cached in constructorRef.
 * toJson writes all three keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkActionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<WorkActionDTO>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 depend on this
     * order; -1 means a key that is not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sortOrder")
    /**
     * One Int adapter serves both id and sortOrder.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Holds the reflected constructor once it has been looked up; the field is volatile so other
     * threads see the stored value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WorkActionDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WorkActionDTO)"

    override fun fromJson(reader: JsonReader): WorkActionDTO? {
        var id: Int? = null
        var name: String? = null
        var sortOrder: Int? = null
        reader.beginObject()
        // Starts with every bit set. In Kotlin's default-argument constructor a set bit means "use
        // this parameter's default", and bit 1 belongs to name.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id throws here, while a missing id is only caught
                // after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // "name" is present, so its default value is not needed
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
            }
        }
        reader.endObject()
        // This matches only when bit 1 has been cleared (-1 and the inverse of 2 gives
        // 0xfffffffd), meaning name was read and the plain constructor can be used. The cast is
        // sound because bit 1 is cleared only after a non-null read.
        if (mask0 == 0xfffffffd.toInt()) {
            return WorkActionDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader)
            )
        }
        // Reached when name is absent. The signature lists the three properties, then the Int
        // mask, then the marker that Kotlin adds for default arguments.
        val localConstructor = constructorRef ?: WorkActionDTO::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // mask0 is still -1 here, so the null name passed in is ignored and the constructor
        // substitutes the empty-string default.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkActionDTO?) {
        // Null is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe handles null values.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value_.sortOrder)
        writer.endObject()
    }
}
