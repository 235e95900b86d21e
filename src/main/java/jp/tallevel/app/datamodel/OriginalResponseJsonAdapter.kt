/*
 * Converts OriginalResponse to and from JSON using only the "customer" key, and passes the nested
 * object to the Customer adapter that Moshi supplies. Reading walks the object's names, keeps the
 * customer value and skips every other name. Writing always emits the key, including when customer
 * is null.
 */
package jp.tallevel.app.datamodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class OriginalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OriginalResponse>() {

    /**
     * Index 0 here is the 0 branch in fromJson's selectName switch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer")

    private val nullableCustomerAdapter: JsonAdapter<OriginalResponse.Customer?> = moshi.adapter(
            OriginalResponse.Customer::class.java, emptySet(),
            "customer")

    override fun toString(): String =
            buildString(38) { append("GeneratedJsonAdapter(").append("OriginalResponse").append(')') }

    override fun fromJson(reader: JsonReader): OriginalResponse? {
        var customer: OriginalResponse.Customer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 if it doesn't match; if
            // "customer" repeats, the last value wins, and if it is missing, customer stays null.
            when (reader.selectName(options)) {
                0 -> customer = nullableCustomerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OriginalResponse(
                customer = customer
        )
    }

    override fun toJson(writer: JsonWriter, value_: OriginalResponse?) {
        if (value_ == null) {
            // A null top-level value is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value_.customer)
        writer.endObject()
    }
}
