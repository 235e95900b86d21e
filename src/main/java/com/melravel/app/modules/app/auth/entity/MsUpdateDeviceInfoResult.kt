/*
 * Reports a device info update outcome as a sealed hierarchy split by authorization; each branch
 * either asks for an explanation or succeeds with counts that default to zero.
 */
package com.melravel.app.modules.app.auth.entity

sealed interface MsUpdateDeviceInfoResult {
    sealed interface Authorized : MsUpdateDeviceInfoResult {
        data object ShouldExplain : Authorized

        data class Success(
            internal val havingCouponCount: Int = 0,
            internal val unviewedNotificationCount: Int = 0,
            internal val unviewedCouponCount: Int = 0,
        ) : Authorized
    }

    sealed interface NotAuthorized : MsUpdateDeviceInfoResult {
        /**
         * Unlike the authorized success, carries no unviewed coupon count.
         */
        data class Success(
            internal val havingCouponCount: Int = 0,
            internal val unviewedNotificationCount: Int = 0,
        ) : NotAuthorized

        data object ShouldExplain : NotAuthorized
    }
}
