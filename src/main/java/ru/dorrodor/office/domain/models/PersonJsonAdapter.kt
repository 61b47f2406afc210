/*
 * Converts Person objects to and from JSON objects with ten named fields through Moshi. Each field
 * is handled by one of four per-type adapters, which are fetched from the Moshi instance once,
 * when the adapter is built. Reading walks the object key by key, keeps each recognized value in a
 * local and tracks in a bit mask which defaulted fields appeared. That mask then picks either the
 * Kotlin constructor or the defaults-aware constructor, which is looked up by reflection once and
 * cached. Writing emits all ten keys in a fixed order.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import org.threeten.bp.LocalDateTime

internal class PersonJsonAdapter(moshi: Moshi) : JsonAdapter<Person>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson, so moving a
     * name changes which branch handles it.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "lastName",
        "firstName",
        "middleName",
        "birthDate",
        "email",
        "materialStatus",
        "identityCard",
        "address",
    )

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(

        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * A single nullable String adapter serves every optional text field from lastName to address;
     * "lastName" is only the label passed to Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(

        String::class.java,
        emptySet(),
        "lastName",
    )

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(

        LocalDateTime::class.java,
        emptySet(),
        "birthDate",
    )

    /**
     * Holds the reflective constructor after its first lookup. Volatile makes the stored value
     * visible to other threads, and if two threads race, each performs the same lookup and stores
     * an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<Person>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Person")
        append(')')
    }

    /**
     * Keys missing from the input leave their locals null, while an explicit JSON null for id or
     * name throws at once.
     */
    override fun fromJson(reader: JsonReader): Person {
        var id: UUID? = null

        var name: String? = null
        var lastName: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var birthDate: LocalDateTime? = null
        var email: String? = null
        var materialStatus: String? = null
        var identityCard: String? = null
        var address: String? = null
        // All bits start set. Reading a defaulted key clears the bit at that parameter's position,
        // so a bit still set tells the defaults-aware constructor to use that parameter's default
        // value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // Nothing in the id branch changes the mask, so a missing id is caught only after
                // the object ends.
                0 -> {
                    id = uUIDAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    }

                    // Clearing value 2, which is bit 1, marks name, the second parameter, as
                    // supplied.
                    mask = mask and 2.inv()
                }

                // The lastName, firstName and middleName branches clear no bit, so when one of
                // these keys is absent, null is passed for it.
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    middleName = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    birthDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    materialStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    identityCard = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()
        // All properties with default values were present: use the primary constructor
        if (mask == -995) {
            if (id == null) throw Util.missingProperty("id", "id", reader)
            return Person(

                id = id,
                name = name!!,
                lastName = lastName,
                firstName = firstName,
                middleName = middleName,
                birthDate = birthDate,
                email = email,
                materialStatus = materialStatus,
                identityCard = identityCard,
                address = address,
            )
        } else {
            return run {
                // The trailing Int mask and marker parameters select Kotlin's defaults-aware
                // constructor instead of the primary one.
                val localConstructor: Constructor<Person> =
                    this.constructorRef ?: Person::class.java.getDeclaredConstructor(

                        UUID::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        LocalDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
                // The mask goes in the next-to-last argument and null fills the marker slot. A
                // missing id makes run yield null, which the elvis turns into a missing-property
                // error.
                if (id != null) {
                    localConstructor.newInstance(
                        id,
                        name,
                        lastName,
                        firstName,
                        middleName,
                        birthDate,
                        email,
                        materialStatus,
                        identityCard,
                        address,
                        mask,
                        null,
                    )
                } else {
                    null
                }
            } ?: throw Util.missingProperty("id", "id", reader)
        }
    }

    /**
     * Null values are rejected, so a nullable Person must go through a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Person?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("birthDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.birthDate)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("materialStatus")
        nullableStringAdapter.toJson(writer, value_.materialStatus)
        writer.name("identityCard")
        nullableStringAdapter.toJson(writer, value_.identityCard)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
