/*
 * Reads and writes DocumentDTO as a JSON object with id, type and files. Both ids go through one
 * UUID adapter, and files go through a list adapter of FileDTO. fromJson reads keys in any order
 * into nullables and records in a mask whether files appeared. It then uses the primary
 * constructor when files appeared, or the cached synthetic default constructor, which supplies the
 * empty list, when they did not.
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
import ru.dorrodor.office.data.network.dto.FileDTO

/**
 * Generated JsonAdapter for [DocumentDTO].
 */
class DocumentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "files")

    /**
     * Both id and type use this adapter, so the Moshi instance passed in has to provide a UUID
     * adapter.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")
    private val listOfFileDTOAdapter: JsonAdapter<List<FileDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FileDTO::class.java),
            emptySet(),
            "files"
        )

    @Volatile
    private var constructorRef: Constructor<DocumentDTO>? = null


    override fun fromJson(reader: JsonReader): DocumentDTO {
        reader.beginObject()
        var id: UUID? = null
        var type: UUID? = null
        var files: List<FileDTO>? = null

        // Only bit 2, for files, is ever cleared; id and type have no defaults and keep their bits
        // set.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = uUIDAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = uUIDAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    // Unlike CategoryDTO children, files may not be JSON null; leaving the key out
                    // is allowed and falls back to the default.
                    files = listOfFileDTOAdapter.fromJson(reader)
                    if (files == null) {
                        throw Util.unexpectedNull("files", "files", reader)
                    }

                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked example: with files present the mask is -1 and 0xfffffffb, which equals the test
        // value, so the primary constructor runs. Without files the mask stays -1 and the
        // reflective path is taken.
        if (mask == 0xfffffffb.toInt()) {

            // files!! holds because bit 2 is cleared only after files passes its null check.
            return DocumentDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                files = files!!
            )
        } else {

            // Signature: id, type, files as java.util.List, then the mask and the marker, which is
            // passed as null.
            val localConstructor: Constructor<DocumentDTO> = this.constructorRef
                ?: DocumentDTO::class.java.getDeclaredConstructor(
                    UUID::class.java,
                    UUID::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // A missing id or type throws before the reflective call is made.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                files,
                mask,
                null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: DocumentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)

        writer.name("type")
        uUIDAdapter.toJson(writer, value_.type)

        // files is always written, so an empty list appears as [].
        writer.name("files")
        listOfFileDTOAdapter.toJson(writer, value_.files)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter").append('(').append("DocumentDTO").append(')')
        }
    }
}
