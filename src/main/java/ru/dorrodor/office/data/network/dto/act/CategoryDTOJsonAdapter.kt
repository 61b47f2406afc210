/*
 * Reads and writes CategoryDTO as a JSON object with the keys id, name, sortOrder, isNonSelectable
 * and children, handing each value to an adapter fetched from Moshi once at construction. fromJson
 * gathers fields into local nullables and records in a bit mask which defaulted parameters were
 * present. It then calls either the primary constructor or, when a default is needed, the Kotlin
 * synthetic default constructor, which it finds by reflection and caches. Nested children go
 * through the list adapter, which reads each element as a CategoryDTO again.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [CategoryDTO].
 */
class CategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDTO>() {

    /**
     * The index order here is what selectName returns and what the when branches 0 to 4 match, so
     * reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "sortOrder", "isNonSelectable", "children")

    /**
     * Shared by id and name; the "id" label only names the field in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sortOrder")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNonSelectable")
    private val nullableListOfCategoryDTOAdapter: JsonAdapter<List<CategoryDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CategoryDTO::class.java),
            emptySet(),
            "children"
        )

    @Volatile
    private var constructorRef: Constructor<CategoryDTO>? = null


    override fun fromJson(reader: JsonReader): CategoryDTO {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var sortOrder: Int? = null
        var isNonSelectable: Boolean? = null
        var children: List<CategoryDTO>? = null

        // Each bit stands for a constructor parameter in declaration order, bit 1 for name and bit
        // 4 for children. A set bit tells the synthetic constructor to use that parameter's
        // default, so the mask starts with every bit set and a defaulted parameter's bit is
        // cleared once it is read.
        var mask: Int = -1

        while (reader.hasNext()) {
            // Keys may arrive in any order; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected for non-null fields, while a missing
                        // key is only detected after the loop.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    sortOrder = intAdapter.fromJson(reader)
                    if (sortOrder == null) {
                        throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                    }
                }
                3 -> {
                    isNonSelectable = booleanAdapter.fromJson(reader)
                    if (isNonSelectable == null) {
                        throw Util.unexpectedNull(
                            "isNonSelectable",
                            "isNonSelectable",
                            reader
                        )
                    }
                }
                4 -> {
                    // children may be JSON null, and reading it, even as null, still clears bit 4.
                    children = nullableListOfCategoryDTOAdapter.fromJson(reader)

                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked example: with both name and children present the mask is -1 and 0xfffffffd and
        // 0xffffffef, which is 0xffffffed, so the primary constructor runs. Without children it
        // stays 0xfffffffd and the reflective path fills in null.
        if (mask == 0xffffffed.toInt()) {

            // name!! holds because bit 1 is cleared only after name passes its null check.
            return CategoryDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name!!,
                sortOrder = sortOrder ?: throw Util.missingProperty(
                    "sortOrder",
                    "sortOrder",
                    reader
                ),
                isNonSelectable = isNonSelectable ?: throw Util.missingProperty(
                    "isNonSelectable",
                    "isNonSelectable",
                    reader
                ),
                children = children
            )
        } else {

            // The parameter list mirrors the synthetic constructor: the five properties, then the
            // mask Int and the marker, which is passed as null below.
            val localConstructor: Constructor<CategoryDTO> = this.constructorRef
                ?: CategoryDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The bits of id, sortOrder and isNonSelectable stay set, but those values are checked
            // and throw missingProperty before the call.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
                isNonSelectable ?: throw Util.missingProperty(
                    "isNonSelectable",
                    "isNonSelectable",
                    reader
                ),
                children,
                mask,
                null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: CategoryDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written in a fixed order, children included even when it is null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("sortOrder")
        intAdapter.toJson(writer, value_.sortOrder)

        writer.name("isNonSelectable")
        booleanAdapter.toJson(writer, value_.isNonSelectable)

        writer.name("children")
        nullableListOfCategoryDTOAdapter.toJson(writer, value_.children)

        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(CategoryDTO), so the builder never has to
        // grow.
        return buildString(33) {
            append("GeneratedJsonAdapter").append('(').append("CategoryDTO").append(')')
        }
    }
}
