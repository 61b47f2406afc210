/*
 * Converts domain values to and from flat strings or ints, in from/to pairs. Date-times use
 * threetenbp ISO formats, decimals and URIs use their text forms, and lists and maps are written
 * and read as JSON through one shared Moshi instance. Every method returns null for null input, so
 * a missing stored value stays missing.
 */
package ru.dorrodor.office.domain

import android.net.Uri
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.dorrodor.office.domain.adapters.LocalDateTimeAdapter
import ru.dorrodor.office.domain.adapters.UUIDAdapter
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.Phone
import ru.dorrodor.office.domain.models.act.DocumentType
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.domain.models.dictionaries.Balance
import ru.dorrodor.office.domain.models.medicine.drugs.Intake
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.utils.datetime.toLocalDateTime

@OptIn(ExperimentalStdlibApi::class)
class Converters @Inject constructor() {

    /**
     * Every JSON method shares this instance. addLast places the reflective Kotlin factory after
     * the UUID and LocalDateTime adapters, so those types use the custom adapters while other
     * classes such as Person or Phone fall back to reflection.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(UUIDAdapter())
        .add(LocalDateTimeAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * Expects text that includes an offset; OffsetDateTime.parse throws DateTimeParseException on
     * malformed input rather than returning null.
     */
    fun stringToOffsetDateTime(value: String?) = value?.let { OffsetDateTime.parse(it) }

    /**
     * ISO_OFFSET_DATE_TIME keeps the offset, so stringToOffsetDateTime can parse this output back.
     */
    fun offsetDateTimeToString(date: OffsetDateTime?) = date?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    fun stringToLocalDateTime(value: String?) = value?.let { it.toLocalDateTime() }

    /**
     * ISO_DATE_TIME on a LocalDateTime writes only the date and time, with no offset or zone.
     */
    fun localDateTimeToTimestamp(date: LocalDateTime?) = date?.format(DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Unparsable text yields null instead of an exception, so a corrupt value reads as missing.
     */
    fun stringToBigDecimal(value: String?) = value?.toBigDecimalOrNull()

    fun bigDecimalToString(value: BigDecimal?) = value?.toString()

    /**
     * The adapter is looked up on every call, but Moshi caches the adapters it builds, so repeated
     * lookups stay cheap.
     */
    fun fromListIntJson(value: List<Int>?): String? {
        val adapter = moshi.adapter<List<Int>>()
        return value?.let(adapter::toJson)
    }

    /**
     * fromJson throws on malformed JSON and returns null for the JSON literal null, so the result
     * can be null even for non-null input.
     */
    fun toListIntJson(value: String?): List<Int>? {
        val adapter = moshi.adapter<List<Int>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromListUUIDJson(value: List<UUID>?): String? {
        val adapter = moshi.adapter<List<UUID>>()
        return value?.let(adapter::toJson)
    }

    fun toListUUIDJson(value: String?): List<UUID>? {
        val adapter = moshi.adapter<List<UUID>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromListDocumentTypeJson(value: List<DocumentType>?): String? {
        val adapter = moshi.adapter<List<DocumentType>>()
        return value?.let(adapter::toJson)
    }

    fun toListDocumentTypeJson(value: String?): List<DocumentType>? {
        val adapter = moshi.adapter<List<DocumentType>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromStringToUri(value: String?) = value?.let { Uri.parse(it) }

    fun toStringFromUri(value: Uri?) = value?.toString()

    /**
     * Written as a JSON object whose names are the UUID keys in text form and whose values are int
     * arrays.
     */
    fun fromRoles(value: Map<UUID, List<Int>>?): String? {
        val adapter = moshi.adapter<Map<UUID, List<Int>>>()
        return value?.let(adapter::toJson)
    }

    fun toRoles(value: String?): Map<UUID, List<Int>>? {
        val adapter = moshi.adapter<Map<UUID, List<Int>>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromLocalDate(value: LocalDate?): String? {
        val adapter = moshi.adapter<LocalDate>()
        return value?.let(adapter::toJson)
    }

    fun toLocalDate(value: String?): LocalDate? {
        val adapter = moshi.adapter<LocalDate>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromLocalTime(value: LocalTime?): String? {
        val adapter = moshi.adapter<LocalTime>()
        return value?.let(adapter::toJson)
    }

    fun toLocalTime(value: String?): LocalTime? {
        val adapter = moshi.adapter<LocalTime>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromPersons(value: List<Person>?): String? {
        val adapter = moshi.adapter<List<Person>>()
        return value?.let(adapter::toJson)
    }

    fun toPerson(value: String?): List<Person>? {
        val adapter = moshi.adapter<List<Person>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromPhones(value: List<Phone>?): String? {
        val adapter = moshi.adapter<List<Phone>>()
        return value?.let(adapter::toJson)
    }

    fun toPhones(value: String?): List<Phone>? {
        val adapter = moshi.adapter<List<Phone>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromIntakes(value: List<Intake>?): String? {
        val adapter = moshi.adapter<List<Intake>>()
        return value?.let(adapter::toJson)
    }

    fun toIntakes(value: String?): List<Intake>? {
        val adapter = moshi.adapter<List<Intake>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromBalances(value: List<Balance>?): String? {
        val adapter = moshi.adapter<List<Balance>>()
        return value?.let(adapter::toJson)
    }

    fun toBalances(value: String?): List<Balance>? {
        val adapter = moshi.adapter<List<Balance>>()
        return value?.let { adapter.fromJson(it) }
    }

    fun fromMedCitizen(value: List<MedicalCitizenItem>?): String? {
        val adapter = moshi.adapter<List<MedicalCitizenItem>>()
        return value?.let(adapter::toJson)
    }

    fun toMedCitizen(value: String?): List<MedicalCitizenItem>? {
        val adapter = moshi.adapter<List<MedicalCitizenItem>>()
        return value?.let { adapter.fromJson(it) }
    }

    /**
     * Uses the same JSON object form as fromRoles, with boolean values in place of int arrays.
     */
    fun fromMapUUIDtoBool(value: Map<UUID, Boolean>?): String? {
        val adapter = moshi.adapter<Map<UUID, Boolean>>()
        return value?.let(adapter::toJson)
    }

    fun toMapUUIDtoBool(value: String?): Map<UUID, Boolean>? {
        val adapter = moshi.adapter<Map<UUID, Boolean>>()
        return value?.let { adapter.fromJson(it) }
    }

    /**
     * Stored as the enum's int value; the reverse lookup goes through
     * AssignmentAttributeType.fromInt.
     */
    fun fromAssignmentAttributeType(value: AssignmentAttributeType?):Int? {
        return value?.value
    }

    fun toAssignmentAttributeType(value: Int?): AssignmentAttributeType? {
        return value?.let { AssignmentAttributeType.fromInt(it) }
    }

}
