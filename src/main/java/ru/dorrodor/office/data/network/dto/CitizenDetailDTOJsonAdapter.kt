/*
 * Reads and writes the JSON object for a citizen's detail record, mapping sixteen named keys onto
 * CitizenDetailDTO fields. fromJson walks the object once. It matches each key by its index in the
 * options table and hands the value to a per-type adapter resolved from Moshi at construction.
 * Values collect in locals, and the DTO is built only after the whole object is consumed. toJson
 * emits every field in a fixed order through the same adapters. The option indices and the when
 * branches must stay in step: adding or reordering a name in options means renumbering the
 * branches to match.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID
import org.threeten.bp.LocalDateTime

class CitizenDetailDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CitizenDetailDTO>() {
    /**
     * The position of each name here is the number selectName returns, so 0 is services, 1 is id,
     * and so on up to 15 for disabilityDate; names are matched as exact strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("services",
        "id", "lastName", "firstName", "middleName", "birthDate", "latitude",
        "longitude", "snils", "identityCard", "addressId", "address", "phones",
        "disability", "isPermanent", "disabilityDate")

    /**
     * Each adapter is resolved once per adapter instance and shared by every field of the same
     * type; the trailing field name is only a hint Moshi uses in its error message if the lookup
     * fails.
     */
    private val nullableListOfServiceDTOAdapter: JsonAdapter<List<ServiceDTO>?> =
            moshi.adapter<List<ServiceDTO>?>(
                    Types.newParameterizedType(List::class.java, ServiceDTO::class.java), emptySet(),
                    "services")

    /**
     * This is the one non-null adapter, because the DTO requires an id; a JSON null here is
     * rejected in fromJson rather than stored.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "lastName")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "birthDate")

    /**
     * The boxed Double type is requested so that null or absent coordinates can be held as null
     * instead of failing as a primitive would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "latitude")

    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter<UUID?>(UUID::class.java,
            emptySet(), "addressId")

    private val nullableListOfPhoneDTOAdapter: JsonAdapter<List<PhoneDTO>?> =
            moshi.adapter<List<PhoneDTO>?>(
                    Types.newParameterizedType(List::class.java, PhoneDTO::class.java), emptySet(),
                    "phones")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isPermanent")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CitizenDetailDTO").append(')')
    }

    /**
     * Every field but id may be missing or null and then stays null; id must be present and
     * non-null or this throws. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CitizenDetailDTO? {
        var services: List<ServiceDTO>? = null
        var id: UUID? = null
        var lastName: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var birthDate: LocalDateTime? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var snils: String? = null
        var identityCard: String? = null
        var addressId: UUID? = null
        var address: String? = null
        var phones: List<PhoneDTO>? = null
        var disability: String? = null
        var isPermanent: Boolean? = null
        var disabilityDate: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> services = nullableListOfServiceDTOAdapter.fromJson(reader)
                // A present-but-null id fails at once with the key named in the error, before the
                // rest of the object is read.
                1 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> middleName = nullableStringAdapter.fromJson(reader)
                5 -> birthDate = nullableLocalDateTimeAdapter.fromJson(reader)
                6 -> latitude = nullableDoubleAdapter.fromJson(reader)
                7 -> longitude = nullableDoubleAdapter.fromJson(reader)
                8 -> snils = nullableStringAdapter.fromJson(reader)
                9 -> identityCard = nullableStringAdapter.fromJson(reader)
                10 -> addressId = nullableUUIDAdapter.fromJson(reader)
                11 -> address = nullableStringAdapter.fromJson(reader)
                12 -> phones = nullableListOfPhoneDTOAdapter.fromJson(reader)
                13 -> disability = nullableStringAdapter.fromJson(reader)
                14 -> isPermanent = nullableBooleanAdapter.fromJson(reader)
                15 -> disabilityDate = nullableLocalDateTimeAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first,
                    // then its value, which may be any nested array or object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An id that never appeared is reported here by missingProperty, so an object lacking id
        // fails only after it has been fully read.
        return CitizenDetailDTO(
                services = services,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                lastName = lastName,
                firstName = firstName,
                middleName = middleName,
                birthDate = birthDate,
                latitude = latitude,
                longitude = longitude,
                snils = snils,
                identityCard = identityCard,
                addressId = addressId,
                address = address,
                phones = phones,
                disability = disability,
                isPermanent = isPermanent,
                disabilityDate = disabilityDate
        )
    }

    /**
     * Writes all sixteen keys in a fixed order whatever the content. Null fields pass through the
     * nullable adapters, so whether they appear as null or are dropped depends on the writer's
     * serializeNulls setting. A null DTO itself is refused; callers that need null output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CitizenDetailDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("services")
        nullableListOfServiceDTOAdapter.toJson(writer, value_.services)
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("birthDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.birthDate)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("snils")
        nullableStringAdapter.toJson(writer, value_.snils)
        writer.name("identityCard")
        nullableStringAdapter.toJson(writer, value_.identityCard)
        writer.name("addressId")
        nullableUUIDAdapter.toJson(writer, value_.addressId)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("phones")
        nullableListOfPhoneDTOAdapter.toJson(writer, value_.phones)
        writer.name("disability")
        nullableStringAdapter.toJson(writer, value_.disability)
        writer.name("isPermanent")
        nullableBooleanAdapter.toJson(writer, value_.isPermanent)
        writer.name("disabilityDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.disabilityDate)
        writer.endObject()
    }
}
