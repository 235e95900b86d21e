/*
 * Turns a coupon detail DTO into one of three usage variants, each carrying the status from
 * toUsageStatus and at most one barcode.
 */
package com.melravel.libs.coupon.uiObject

import com.melravel.libs.coupon.dto.TcCouponDto
import com.melravel.libs.coupon.uiObject.TcCouponUsageStatus.Companion.toUsageStatus

sealed interface TcCouponUsageType {
    val status: TcCouponUsageStatus

    data class Default(override val status: TcCouponUsageStatus) : TcCouponUsageType

    data class Barcode1(val barcode: String, override val status: TcCouponUsageStatus) :
        TcCouponUsageType

    data class Barcode2(val barcode: String, override val status: TcCouponUsageStatus) :
        TcCouponUsageType

    companion object {

        internal fun TcCouponDto.Detail.toUsageType(): TcCouponUsageType {
            return when {

                // barcode takes priority: when both barcodes are non-blank the result is Barcode1,
                // and a null or blank value falls through.
                !barcode.isNullOrBlank() -> Barcode1(barcode, this.toUsageStatus())

                !barcode2.isNullOrBlank() -> Barcode2(barcode2, this.toUsageStatus())

                else -> Default(this.toUsageStatus())
            }
        }
    }
}
