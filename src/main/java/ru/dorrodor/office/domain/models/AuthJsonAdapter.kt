/*
 * Moshi adapter for Auth that reads and writes its six string properties under their own names.
 * fromJson records in a bitmask which properties the JSON supplied. It then either calls the
 * constructor directly or, when some are missing, a reflective defaults constructor so the Kotlin
 * defaults fill the gaps. toJson writes every property, and isAuth is never serialised because it
 * is not a constructor parameter.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AuthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Auth>() {
    /**
     * Name table for selectName; each name's index here is its branch number in fromJson, so
     * reordering it means moving the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resource", "tokenType",
            "accessToken", "expiresIn", "refreshToken", "idToken")

    /**
     * One String adapter serves all six properties, since they share the type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "resource")

    /**
     * Caches the reflective defaults constructor; volatile so a lookup made on one thread is seen
     * by others.
     */
    @Volatile
    private var constructorRef: Constructor<Auth>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(Auth)"

    public override fun fromJson(reader: JsonReader): Auth? {
        var resource: String? = null
        var tokenType: String? = null
        var accessToken: String? = null
        var expiresIn: String? = null
        var refreshToken: String? = null
        var idToken: String? = null
        // Starts with all bits set; reading a property clears its bit (resource 1, tokenType 2,
        // accessToken 4, expiresIn 8, refreshToken 16, idToken 32).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected through Util.unexpectedNull because the
                    // property is non-null; an absent name instead falls back to the default.
                    resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource",
                            "resource", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
                            "tokenType", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessToken", "accessToken", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    expiresIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                            "expiresIn", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refreshToken", "refreshToken", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
                            "idToken", reader)
                    mask0 = mask0 and (32.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all six clears the low six bits: -1 and not 63 gives 0xFFFFFFC0.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Auth(
                resource = resource!!,
                tokenType = tokenType!!,
                accessToken = accessToken!!,
                expiresIn = expiresIn!!,
                refreshToken = refreshToken!!,
                idToken = idToken!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Auth> = this.constructorRef ?:
                    Auth::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Bits still set in mask0 tell the defaults constructor which parameters take their
            // default. For example, JSON without idToken leaves mask0 at 0xFFFFFFE0, so idToken
            // becomes an empty string and its null argument is ignored. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                resource,
                tokenType,
                accessToken,
                expiresIn,
                refreshToken,
                idToken,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Auth?) {
        if (value_ == null) {
            // A null Auth is refused here; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are always written, even when their values are empty strings.
        writer.beginObject()
        writer.name("resource")
        stringAdapter.toJson(writer, value_.resource)
        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("expiresIn")
        stringAdapter.toJson(writer, value_.expiresIn)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }
}
