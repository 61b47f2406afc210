/*
 * Converts organization-service JSON objects to and from OrganizationServiceDTO with Moshi. The
 * constructor takes one delegate adapter per value type from the given Moshi instance. fromJson
 * matches keys against a fixed name table, gathers values into nullable locals and builds the DTO
 * after the object closes. toJson writes all eight properties in table order.
 */
package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class OrganizationServiceDTOJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OrganizationServiceDTO>() {
	/**
	 * The capacity 44 is the exact length of the returned label, so the builder never grows.
	 */
	override fun toString(): String =
	        StringBuilder(44).append("GeneratedJsonAdapter(OrganizationServiceDTO)").toString()

	/**
	 * Key order here fixes the indexes selectName returns: "formId" gives 3, "tariff" gives 7, and
	 * any unlisted key gives -1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id",
	        "serviceId",
	        "service",
	        "formId",
	        "form",
	        "departmentTypeId",
	        "departmentType",
	        "tariff")

	/**
	 * Shared by id and serviceId.
	 */
	private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(java.util.UUID::class.java,
	        emptySet(), "id")

	/**
	 * Reused for service, form and departmentType, whose values may stay null.
	 */
	private val nullableStringAdapter: JsonAdapter<String> =
	        moshi.adapter<String>(kotlin.String::class.java, emptySet(), "service")

	private val intAdapter: JsonAdapter<Int> =
	        moshi.adapter<Int>(kotlin.Int::class.javaPrimitiveType, emptySet(), "formId")

	private val doubleAdapter: JsonAdapter<Double> =
	        moshi.adapter<Double>(kotlin.Double::class.javaPrimitiveType, emptySet(),
	        "tariff")

	override fun fromJson(reader: JsonReader): OrganizationServiceDTO {
	  // Each local stays null until its key is read, which lets a missing key be detected after
	  // the loop.
	  var id: UUID? = null
	  var serviceId: UUID? = null
	  var service: String? = null
	  var formId: Int? = null
	  var form: String? = null
	  var departmentTypeId: Int? = null
	  var departmentType: String? = null
	  var tariff: Double? = null
	  reader.beginObject()
	  while (reader.hasNext()) {
	    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
	    when (reader.selectName(options)) {
	      0 -> {
	            // A null result for a required value becomes an error naming the property instead
	            // of being stored.
	            id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
	                    reader)
	      }
	      1 -> {
	            serviceId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
	                    "serviceId", reader)
	      }
	      2 -> {
	            // Absent or null text stays null here; the domain mapper later turns it into an
	            // empty string.
	            service = nullableStringAdapter.fromJson(reader)
	      }
	      3 -> {
	            formId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formId",
	                    "formId", reader)
	      }
	      4 -> {
	            form = nullableStringAdapter.fromJson(reader)
	      }
	      5 -> {
	            departmentTypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departmentTypeId",
	                    "departmentTypeId", reader)
	      }
	      6 -> {
	            departmentType = nullableStringAdapter.fromJson(reader)
	      }
	      7 -> {
	            tariff = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tariff",
	                    "tariff", reader)
	      }
	      -1 -> {
	        // Unknown name, skip it.
	        reader.skipName()
	        // Both the name and its value must be consumed so the next hasNext call sees the
	        // following key.
	        reader.skipValue()
	      }
	    }
	  }
	  reader.endObject()
	  // Required values never seen in the object throw missingProperty; nullable text fields pass
	  // through as read.
	  return OrganizationServiceDTO(
	      id = id ?: throw Util.missingProperty("id", "id", reader),
	      serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
	      service = service,
	      formId = formId ?: throw Util.missingProperty("formId", "formId", reader),
	      form = form,
	      departmentTypeId = departmentTypeId ?: throw Util.missingProperty("departmentTypeId",
	          "departmentTypeId", reader),
	      departmentType = departmentType,
	      tariff = tariff ?: throw Util.missingProperty("tariff", "tariff", reader)
	  )
	}

	override fun toJson(writer: JsonWriter, value_: OrganizationServiceDTO?) {
	  // Only a non-null DTO can be written; callers that need null must wrap the adapter with
	  // nullSafe.
	  if (value_ == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	  }
	  writer.beginObject()
	  writer.name("id")
	  uuidAdapter.toJson(writer, value_.id)
	  writer.name("serviceId")
	  uuidAdapter.toJson(writer, value_.serviceId)
	  writer.name("service")
	  nullableStringAdapter.toJson(writer, value_.service)
	  writer.name("formId")
	  intAdapter.toJson(writer, value_.formId)
	  writer.name("form")
	  nullableStringAdapter.toJson(writer, value_.form)
	  writer.name("departmentTypeId")
	  intAdapter.toJson(writer, value_.departmentTypeId)
	  writer.name("departmentType")
	  nullableStringAdapter.toJson(writer, value_.departmentType)
	  writer.name("tariff")
	  doubleAdapter.toJson(writer, value_.tariff)
	  writer.endObject()
	}
}
