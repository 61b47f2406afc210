/*
 * Converts MedicalCitizenItem to and from JSON through Moshi. Reading walks the object key by key,
 * matches names against a fixed option list, and records in a bitmask which defaulted properties
 * were seen. Writing emits all nine keys in declaration order. When both defaulted strings are
 * present, the public constructor is called directly; otherwise a reflective constructor that
 * takes the mask fills in the defaults. Child adapters are fetched once at construction and reused
 * on every call.
 */
package ru.dorrodor.office.domain.models.citizen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.UUID

import org.threeten.bp.LocalDateTime

class MedicalCitizenItemJsonAdapter(moshi: Moshi) : JsonAdapter<MedicalCitizenItem>() {
    /**
     * Order matters here: selectName returns the index in this list, and the branches in fromJson
     * depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "normalizedName", "lastName", "firstName", "middleName", "birthDate",
            "snils", "number")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "lastName")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "birthDate")

    /**
     * The reflective constructor is looked up once and cached, and Volatile makes the stored
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MedicalCitizenItem>? = null

    override fun toString(): String {
        val s = StringBuilder(40).append("GeneratedJsonAdapter(MedicalCitizenItem)").toString()
        return s
    }

    override fun fromJson(reader: JsonReader): MedicalCitizenItem {
        // All bits start set; bit 1 (name) and bit 2 (normalizedName) are cleared as each is read,
        // and any bit still set later tells the constructor to use that property's default.
        var mask0 = -1
        var id: UUID? = null
        var name: String? = null
        var normalizedName: String? = null
        var lastName: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var birthDate: LocalDateTime? = null
        var snils: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are discarded along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id throws immediately, while an absent id is caught
                // only after the loop.
                0 -> id = this.uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // 0xfffffffd clears bit 1, marking name as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    normalizedName = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("normalizedName", "normalizedName", reader)
                    // 0xfffffffb clears bit 2; with both bits cleared the mask is -1 & ~2 & ~4 =
                    // -7.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> lastName = this.nullableStringAdapter.fromJson(reader)
                4 -> firstName = this.nullableStringAdapter.fromJson(reader)
                5 -> middleName = this.nullableStringAdapter.fromJson(reader)
                6 -> birthDate = this.nullableLocalDateTimeAdapter.fromJson(reader)
                7 -> snils = this.nullableStringAdapter.fromJson(reader)
                8 -> number = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask0 == -7) {
            // Both strings were read, so the casts cannot fail and no defaults are needed.
            return MedicalCitizenItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                normalizedName = normalizedName as String,
                lastName = lastName,
                firstName = firstName,
                middleName = middleName,
                birthDate = birthDate,
                snils = snils,
                number = number
            )
        } else {
            // For example, JSON with only name gives a mask of -3, so bit 2 stays set and
            // normalizedName takes its empty default.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameters mirror the nine properties, followed by the int mask and the
                // marker that select the synthetic defaults constructor.
                localConstructor = MedicalCitizenItem::class.java.getDeclaredConstructor(UUID::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, LocalDateTime::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // The synthetic defaults constructor fills in the missing properties from the mask
            return localConstructor!!.newInstance(id ?: throw Util.missingProperty("id", "id",
                reader), name, normalizedName, lastName, firstName, middleName, birthDate,
                snils, number, mask0, null)
        }
    }

    /**
     * Writes a fixed key order whatever the input order was; a null item throws instead of being
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MedicalCitizenItem?) {
        value_?.run {
            writer.beginObject()
            writer.name("id")
            this@MedicalCitizenItemJsonAdapter.uuidAdapter.toJson(writer, id)
            writer.name("name")
            this@MedicalCitizenItemJsonAdapter.stringAdapter.toJson(writer, name)
            writer.name("normalizedName")
            this@MedicalCitizenItemJsonAdapter.stringAdapter.toJson(writer, normalizedName)
            writer.name("lastName")
            this@MedicalCitizenItemJsonAdapter.nullableStringAdapter.toJson(writer, lastName)
            writer.name("firstName")
            this@MedicalCitizenItemJsonAdapter.nullableStringAdapter.toJson(writer, firstName)
            writer.name("middleName")
            this@MedicalCitizenItemJsonAdapter.nullableStringAdapter.toJson(writer, middleName)
            writer.name("birthDate")
            this@MedicalCitizenItemJsonAdapter.nullableLocalDateTimeAdapter.toJson(writer, birthDate)
            writer.name("snils")
            this@MedicalCitizenItemJsonAdapter.nullableStringAdapter.toJson(writer, snils)
            writer.name("number")
            this@MedicalCitizenItemJsonAdapter.nullableStringAdapter.toJson(writer, number)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
