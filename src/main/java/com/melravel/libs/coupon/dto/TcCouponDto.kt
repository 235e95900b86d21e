/*
 * Defines the fields every coupon shares, plus two concrete shapes: a list form that adds a read
 * flag, and a detail form that adds usage data. Callers can handle either shape through the
 * interface and only reach the extra fields after narrowing to the data class.
 */
package com.melravel.libs.coupon.dto

import com.melravel.libs.core.dto.base.TcDto
import com.melravel.libs.coupon.constants.TcCouponType
import kotlinx.datetime.LocalDateTime

interface TcCouponDto : TcDto {
    val code: String
    val type: TcCouponType
    val distributionCode: String
    val name: String
    val imageUrl: String
    /**
     * Nothing here stops this list from being empty or holding duplicates.
     */
    val targetBrands: List<TcBrandDto>
    val validityDays: Int
    val useStartDate: LocalDateTime
    val useEndDate: LocalDateTime

    /**
     * Because isRead is in the primary constructor, it takes part in equals, hashCode and copy,
     * even though only this module can read it.
     */
    data class Base(
        override val code: String,
        override val type: TcCouponType,
        override val distributionCode: String,
        override val name: String,
        override val imageUrl: String,
        override val targetBrands: List<TcBrandDto>,
        override val validityDays: Int,
        override val useStartDate: LocalDateTime,
        override val useEndDate: LocalDateTime,
        internal val isRead: Boolean,
    ) : TcCouponDto

    /**
     * Both barcode fields are nullable. No check here keeps remainingAvailableTimes within
     * availableTimes or above zero.
     */
    data class Detail(
        override val code: String,
        override val type: TcCouponType,
        override val distributionCode: String,
        override val name: String,
        override val imageUrl: String,
        override val targetBrands: List<TcBrandDto>,
        override val validityDays: Int,
        override val useStartDate: LocalDateTime,
        override val useEndDate: LocalDateTime,
        internal val body: String,
        internal val barcode: String?,
        internal val barcode2: String?,
        internal val isAvailable: Boolean,
        internal val remainingAvailableTimes: Int,
        internal val availableTimes: Int,
        internal val template: String,
        internal val useButtonName: String?,
    ) : TcCouponDto
}
