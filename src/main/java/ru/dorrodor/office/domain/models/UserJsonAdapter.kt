/*
 * Converts User to and from a JSON object with Moshi, handing each property to a UUID, String or
 * role-map adapter that is obtained once from the Moshi instance. While reading, fromJson records
 * in a bit mask which of the eleven properties were present. If all of them were present it calls
 * the constructor directly; otherwise it calls the Kotlin defaults constructor through reflection,
 * so absent properties get their declared defaults. That reflected constructor is cached in a
 * volatile field and reused on later calls. toJson emits the property names in declaration order.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class UserJsonAdapter(

    moshi: Moshi

) : JsonAdapter<User>() {

    /**
     * selectName returns the position of a name in this list, from 0 for "sub" to 10 for "roles".
     * The when branches and the mask bits in fromJson use the same positions, so reordering this
     * list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sub", "userId",
        "username", "familyName", "givenName", "middleName", "fullName", "position",
        "office", "officeId", "roles")

    /**
     * One adapter serves sub, userId and officeId; the trailing name is used by Moshi only when it
     * reports a lookup failure.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
        "sub")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "username")

    /**
     * The element type is Int::class.javaObjectType because a generic list holds boxed Integer
     * values, not primitive ints.
     */
    private val mapOfUUIDListOfIntAdapter: JsonAdapter<Map<UUID, List<Int>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, UUID::class.java,
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(), "roles")

    /**
     * Volatile makes a constructor found by one thread visible to the others. Two threads may both
     * look it up at the same time, but both get the same constructor, so either result can be
     * kept.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var sub: UUID? = null
        var userId: UUID? = null
        var username: String? = null
        var familyName: String? = null
        var givenName: String? = null
        var middleName: String? = null
        var fullName: String? = null
        var position: String? = null
        var office: String? = null
        var officeId: UUID? = null
        var roles: Map<UUID, List<Int>>? = null
        // Every bit starts set; reading the property at index i clears bit i. For example, reading
        // sub clears 1 and reading roles clears 1024. A key that appears twice overwrites the
        // earlier value, and its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sub = nullableUUIDAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userId = nullableUUIDAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null for a non-null String property throws a
                    // JsonDataException that names the property, whereas null UUIDs are stored as
                    // null.
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                        "username", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    familyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyName",
                        "familyName", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    givenName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("givenName",
                        "givenName", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    middleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleName",
                        "middleName", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
                        "fullName", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    office = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("office",
                        "office", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    officeId = nullableUUIDAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    roles = mapOfUUIDListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles",
                        "roles", reader)
                    mask0 = mask0 and 1024.inv()
                }
                -1 -> {
                    // For an unrecognised name selectName returns -1 and leaves that name unread,
                    // so both the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with its low eleven bits cleared, meaning every property was read. If a
        // payload lacks middleName, bit 5 stays set and the mask is 0xfffff820, so the else branch
        // runs. The String casts below cannot fail because a bit is cleared only after a non-null
        // value has been assigned.
        if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return User(
                sub = sub,
                userId = userId,
                username = username as String,
                familyName = familyName as String,
                givenName = givenName as String,
                middleName = middleName as String,
                fullName = fullName as String,
                position = position as String,
                office = office as String,
                officeId = officeId,
                roles = roles as Map<UUID, List<Int>>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: User::class.java.getDeclaredConstructor(UUID::class.java,
                UUID::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                UUID::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The defaults constructor takes the eleven values, then the mask, where a set bit
            // means use the default, then a null marker. So a null passed here for an absent
            // username is replaced by "".
            return localConstructor.newInstance(
                sub,
                userId,
                username,
                familyName,
                givenName,
                middleName,
                fullName,
                position,
                office,
                officeId,
                roles,
                mask0,
                null
            )
        }
    }

    /**
     * The access flags are not written, so readers derive them from roles.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sub")
        nullableUUIDAdapter.toJson(writer, value_.sub)
        writer.name("userId")
        nullableUUIDAdapter.toJson(writer, value_.userId)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("familyName")
        stringAdapter.toJson(writer, value_.familyName)
        writer.name("givenName")
        stringAdapter.toJson(writer, value_.givenName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("fullName")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("office")
        stringAdapter.toJson(writer, value_.office)
        writer.name("officeId")
        nullableUUIDAdapter.toJson(writer, value_.officeId)
        writer.name("roles")
        mapOfUUIDListOfIntAdapter.toJson(writer, value_.roles)
        writer.endObject()
    }
}
