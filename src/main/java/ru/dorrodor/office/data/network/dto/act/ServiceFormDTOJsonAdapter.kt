/*
 * Reads and writes ServiceFormDTO as a JSON object with id, name and sortOrder, using Moshi's int
 * and String adapters. Because name has a default in the DTO, fromJson records in a bit mask
 * whether name was seen. If it was, the normal constructor runs. If it was not, a constructor that
 * fills in defaults is found by reflection once, kept in constructorRef and reused.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceFormDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceFormDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sortOrder")
    /**
     * One primitive int adapter serves both id and sortOrder.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Volatile, so a constructor found on one thread is visible to the others. Two threads may
     * both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceFormDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ServiceFormDTO)"

    override fun fromJson(reader: JsonReader): ServiceFormDTO? {
        var id: Int? = null
        var name: String? = null
        var sortOrder: Int? = null
        reader.beginObject()
        // Bit 1 (0x2) stands for name, the only defaulted field.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // Example: -1 with bit 0x2 cleared gives 0xfffffffd, the value tested after
                    // the loop.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
            }
        }
        reader.endObject()
        // With name present the mask is 0xfffffffd and the plain constructor gets the name that
        // was read. With name absent the mask stays -1 and the constructor below supplies the
        // default.
        if (mask0 == 0xfffffffd.toInt()) {
            return ServiceFormDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader)
            )
        }
        val localConstructor = constructorRef ?: ServiceFormDTO::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the constructor which parameter to default, and the trailing null fills
        // the marker parameter. id and sortOrder are still required either way.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceFormDTO?) {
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
