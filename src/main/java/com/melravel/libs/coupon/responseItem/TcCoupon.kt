/*
 * Models coupon records decoded from JSON with kotlinx.serialization and turns them into coupon
 * DTOs. The sealed interface lists the fields both variants share. Base and Detail each map
 * snake_case keys onto those fields through @SerialName, then add their own extra fields. Each
 * variant's toDto turns raw values into DTO types: string flags become Boolean, the type string
 * becomes a TcCouponType, and a null brand list becomes an empty list. Dates are @Contextual, so
 * the Json instance must have a LocalDateTime serializer registered, or decoding fails.
 */
package com.melravel.libs.coupon.responseItem

import com.melravel.libs.core.extensions.kotlin.StringExtensions.toBoolean
import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.coupon.constants.TcCouponType
import com.melravel.libs.coupon.dto.TcCouponDto
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over TcCoupon is exhaustive with the two variants below. isAvailable holds the
 * raw flag string, not a Boolean; callers wanting a Boolean get it from the Detail DTO.
 * remainingAvailableTimes is read from "available_count" and availableTimes from "usage_count" in
 * both variants.
 */
sealed interface TcCoupon: TcResponseItem<TcCouponDto> {
    /** 쿠폰 아이디 (부여된 쿠폰 아이디) */
    val code: String

    /** 쿠폰 명 */
    val name: String

    /** 쿠폰 상세 */
    val body: String

    /** 쿠폰 종류 */
    val type: String

    /** 쿠폰 이미지 */
    val imageUrl: String

    /** 사용 가능 여부 */
    val isAvailable: String

    /** 사용 가능 횟수 */
    val remainingAvailableTimes: Int

    /** 사용 가능 횟수 */
    val availableTimes: Int

    /** 사용 가능 점포 */
    val targetBrands: List<TcBrand>?

    /** 다운로드 가능 일자 ***/
    val validityDays: Int?

    /** 쿠폰 사용 시작일 */
    val useStartDate: LocalDateTime

    /** 쿠폰 사용 종료일 */
    val useEndDate: LocalDateTime

    /** 쿠폰 발급일 (받은 날) */
    val issueStartDate: LocalDateTime?

    /** 쿠폰 다운 종료일 (최대로 받을 수 있는 날) */
    val issueEndDate: LocalDateTime?

    /** 유저 아이디 */
    val userCode: String

    /** 발급된 쿠폰 관리번호 */
    val distributionCode: String

    /**
     * Variant with a read flag and use dates. issueStartDate defaults to null, so its key may be
     * absent. issueEndDate has no default, so under default Json settings its key must be present,
     * though its value may be null.
     */
    @Serializable
    data class Base(
        @SerialName("coupon_code")
        override val code: String,

        @SerialName("delivery_coupon_code")
        override val distributionCode: String,

        @SerialName("user_code")
        override val userCode: String,

        @SerialName("coupon_name")
        override val name: String,

        @SerialName("rich_coupon_detail")
        override val body: String,

        @SerialName("coupon_type")
        override val type: String,

        @SerialName("image")
        override val imageUrl: String,

        @SerialName("available_flag")
        override val isAvailable: String,

        @SerialName("available_count")
        override val remainingAvailableTimes: Int,

        @SerialName("usage_count")
        override val availableTimes: Int,

        @SerialName("brand_list")
        override val targetBrands: List<TcBrand>?,

        @SerialName("available_days")
        override val validityDays: Int?,

        @Contextual
        @SerialName("from_usage_period")
        override val useStartDate: LocalDateTime,

        @Contextual
        @SerialName("to_usage_period")
        override val useEndDate: LocalDateTime,

        @Contextual
        @SerialName("from_send_date")
        override val issueStartDate: LocalDateTime? = null,

        @Contextual
        @SerialName("to_send_date")
        override val issueEndDate: LocalDateTime?,

        @SerialName("read_flag")
        internal val isRead: String,

        @Contextual
        @SerialName("use_date")
        internal val useHistories: List<LocalDateTime>?
    ): TcCoupon {
        // Keeps only part of the record: userCode, body, isAvailable, both counts, the issue dates
        // and useHistories are not passed on. isRead goes through StringExtensions.toBoolean, not
        // the standard String.toBoolean, so the accepted flag values depend on that extension.
        override fun toDto(): TcCouponDto.Base {
            return TcCouponDto.Base(
                code = code,
                type = TcCouponType.toEnum(type),
                distributionCode = distributionCode,
                name = name,
                imageUrl = imageUrl,
                targetBrands = targetBrands
                    ?.map { it.toDto() }
                    ?: emptyList(),
                validityDays = validityDays.toSafeInt(),
                useStartDate = useStartDate,
                useEndDate =  useEndDate,
                isRead = isRead.toBoolean()
            )
        }
    }

    @Serializable
    data class Detail(
        @SerialName("coupon_code")
        override val code: String,

        @SerialName("delivery_coupon_code")
        override val distributionCode: String,

        @SerialName("user_code")
        override val userCode: String,

        @SerialName("coupon_name")
        override val name: String,

        @SerialName("rich_coupon_detail")
        override val body: String,

        @SerialName("coupon_type")
        override val type: String,

        @SerialName("image")
        override val imageUrl: String,

        @SerialName("available_flag")
        override val isAvailable: String,

        @SerialName("available_count")
        override val remainingAvailableTimes: Int,

        @SerialName("usage_count")
        override val availableTimes: Int,

        @SerialName("brand_list")
        override val targetBrands: List<TcBrand>?,

        @SerialName("available_days")
        override val validityDays: Int?,

        @Contextual
        @SerialName("from_usage_period")
        override val useStartDate: LocalDateTime,

        @Contextual
        @SerialName("to_usage_period")
        override val useEndDate: LocalDateTime,

        @Contextual
        @SerialName("from_send_date")
        override val issueStartDate: LocalDateTime? = null,

        @Contextual
        @SerialName("to_send_date")
        override val issueEndDate: LocalDateTime?,

        internal val barcode: String?,

        internal val barcode2: String?,

        @SerialName("coupon_use_button_name")
        internal val useButtonName: String? = null,

        @SerialName("fixed_phrase")
        internal val template: String?,

        @SerialName("favorite_shops_code")
        internal val favoriteShops: List<String>?
    ): TcCoupon {
        // Unlike Base, this passes on body, both counts, the barcodes and isAvailable as a
        // Boolean, but no read flag. A null template becomes "", so the DTO's template is never
        // null, while useButtonName stays nullable. favoriteShops, userCode and the issue dates
        // are dropped.
        override fun toDto(): TcCouponDto.Detail {
            return TcCouponDto.Detail(
                code = code,
                type = TcCouponType.toEnum(type),
                distributionCode = distributionCode,
                name = name,
                imageUrl = imageUrl,
                targetBrands = targetBrands
                    ?.map { it.toDto() }
                    ?: emptyList(),
                validityDays = validityDays.toSafeInt(),
                useStartDate = useStartDate,
                useEndDate = useEndDate,
                body = body,
                barcode = barcode,
                barcode2 = barcode2,
                isAvailable = isAvailable.toBoolean(),
                availableTimes = availableTimes,
                remainingAvailableTimes = remainingAvailableTimes,
                template = template ?: "",
                useButtonName = useButtonName,
            )
        }
    }
}
