/*
 * Holds the optional customer record from a response so Moshi can read it from JSON and Android
 * can pass it between components as a Parcelable. The outer class writes a 0/1 presence flag
 * before the nested Customer. Customer writes its two strings in a fixed order and reads them back
 * in that same order. Each CREATOR rebuilds its class through the Parcel constructor.
 */
package jp.tallevel.app.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.tallevel.core.data.DataModel

@JsonClass(generateAdapter = true)
data class OriginalResponse(val customer: Customer?) :
    DataModel,
    Parcelable {
    @JsonClass(generateAdapter = true)
    data class Customer(@Json(name = "customer_code") val customerCode: String, val token: String) :
        DataModel,
        Parcelable {
        /**
         * Reads customerCode and then token, the order writeToParcel writes them; the !! throws if
         * a null string comes back.
         */
        constructor(source: Parcel) : this(
                customerCode = source.readString()!!,
                token = source.readString()!!
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(customerCode)
            writeString(token)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
                override fun createFromParcel(source: Parcel): Customer {
                    return Customer(source)
                }
                override fun newArray(size: Int): Array<Customer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A flag of 0 means nothing more was written and customer stays null; any other value reads a
     * Customer from the bytes that follow.
     */
    constructor(source: Parcel) : this(
            customer = source.readInt().let { if (it == 0) null else Customer.CREATOR.createFromParcel(source) }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flag must come before the Customer's fields so the Parcel constructor knows whether to
     * read them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (customer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            customer.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginalResponse> = object : Parcelable.Creator<OriginalResponse> {
            override fun createFromParcel(source: Parcel): OriginalResponse {
                return OriginalResponse(source)
            }
            override fun newArray(size: Int): Array<OriginalResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
