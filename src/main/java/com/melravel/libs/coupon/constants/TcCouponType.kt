package com.melravel.libs.coupon.constants

import com.melravel.libs.core.constants.TcConstant

/**
 * The coupon_type of a coupon.
 */
enum class TcCouponType(internal val value: String?) : TcConstant {
    /** 通常 */
    NORMAL("1"),

    /** ガチャ */
    GACHA("2"),

    /** イベント発行 */
    EVENT_TRIGGERED("3"),

    NONE(null);

    companion object {
        /**
         * Unknown or missing values give NONE.
         */
        internal fun toEnum(value: String?): TcCouponType = entries.firstOrNull { it.value == value } ?: NONE
    }
}
