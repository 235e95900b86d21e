package com.melravel.libs.coupon.constants

/**
 * Sort key of the coupon list; NONE sends no sort, so the server's own order applies.
 */
enum class TcCouponSortKey(internal val value: String?) {
    NONE(null);

    companion object {
        internal val default: TcCouponSortKey = NONE
    }
}
