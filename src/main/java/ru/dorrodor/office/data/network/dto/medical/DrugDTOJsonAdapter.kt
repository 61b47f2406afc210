/*
 * Converts DrugDTO to and from a JSON object with Moshi, passing each property to a delegate
 * adapter obtained from the Moshi instance at construction. fromJson matches each name against a
 * fixed options table, stores the values in local nullable variables and skips unknown names. Only
 * after the closing brace does it check that id and prescriptionDate were present, and then it
 * builds the DTO. toJson writes all nine names in a fixed order using the same delegates, and the
 * adapter keeps no state of its own besides them.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.UUID
import org.threeten.bp.LocalDateTime

class DrugDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DrugDTO>() {
    /**
     * selectName returns a position in this table, so id is 0 and actuals is 8, and these must
     * match the when branches in fromJson. A new property needs a new entry and a branch with the
     * same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "drug", "form", "periodicity", "dosage", "measure", "prescriptionDate", "cancelledDate", "actuals")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "drug")

    /**
     * The boxed Double class lets this delegate read and write null for dosage.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "dosage")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "prescriptionDate")

    /**
     * This requests the same type as the adapter above. The two differ only in fromJson, where a
     * null cancelledDate is kept and a null prescriptionDate throws.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "cancelledDate")

    /**
     * The parameterized List type lets Moshi find the element adapter for ActualDrugDTO.
     */
    private val nullableListOfActualDrugDTOAdapter: JsonAdapter<List<ActualDrugDTO>?> = moshi.adapter<List<ActualDrugDTO>?>(Types.newParameterizedType(List::class.java, ActualDrugDTO::class.java), emptySet(), "actuals")

    /**
     * The capacity is 29 because "GeneratedJsonAdapter(" has 21 characters, "DrugDTO" has 7 and
     * ")" has 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("DrugDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): DrugDTO {
        reader.beginObject()
        var id: UUID? = null
        var drug: String? = null
        var form: String? = null
        var periodicity: String? = null
        var dosage: Double? = null
        var measure: String? = null
        var prescriptionDate: LocalDateTime? = null
        var cancelledDate: LocalDateTime? = null
        var actuals: List<ActualDrugDTO>? = null
        // If a name repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here, with the reader's path in the message.
                // An absent id is reported later by missingProperty.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> drug = nullableStringAdapter.fromJson(reader)
                2 -> form = nullableStringAdapter.fromJson(reader)
                3 -> periodicity = nullableStringAdapter.fromJson(reader)
                4 -> dosage = nullableDoubleAdapter.fromJson(reader)
                5 -> measure = nullableStringAdapter.fromJson(reader)
                6 -> prescriptionDate = localDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("prescriptionDate", "prescriptionDate", reader)
                7 -> cancelledDate = nullableLocalDateTimeAdapter.fromJson(reader)
                8 -> actuals = nullableListOfActualDrugDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value, nested objects or arrays included, keeps the reader on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required check, so a missing property is reported only
        // once the whole object has been consumed.
        reader.endObject()
        return DrugDTO(
            id = id ?: throw missingProperty("id", "id", reader),
            drug = drug,
            form = form,
            periodicity = periodicity,
            dosage = dosage,
            measure = measure,
            prescriptionDate = prescriptionDate ?: throw missingProperty("prescriptionDate", "prescriptionDate", reader),
            cancelledDate = cancelledDate,
            actuals = actuals,
        )
    }

    override fun toJson(writer: JsonWriter, value: DrugDTO?) {
        if (value == null) {
            // A null DTO is rejected because this adapter always writes an object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null fields come out as JSON null or are left out depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value.id)
        writer.name("drug")
        nullableStringAdapter.toJson(writer, value.drug)
        writer.name("form")
        nullableStringAdapter.toJson(writer, value.form)
        writer.name("periodicity")
        nullableStringAdapter.toJson(writer, value.periodicity)
        writer.name("dosage")
        nullableDoubleAdapter.toJson(writer, value.dosage)
        writer.name("measure")
        nullableStringAdapter.toJson(writer, value.measure)
        writer.name("prescriptionDate")
        localDateTimeAdapter.toJson(writer, value.prescriptionDate)
        writer.name("cancelledDate")
        nullableLocalDateTimeAdapter.toJson(writer, value.cancelledDate)
        writer.name("actuals")
        nullableListOfActualDrugDTOAdapter.toJson(writer, value.actuals)
        writer.endObject()
    }
}
