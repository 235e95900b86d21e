/*
 * Closed set of TcAction inputs for the coupon list, so a when over CouponsAction can be
 * exhaustive without an else branch.
 */
package com.melravel.app.stateMachine.feature.coupon.coupons

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CouponsAction: TcAction {
    data object Load: CouponsAction
    data object Refresh: CouponsAction
    data object Update: CouponsAction
    data object Retry: CouponsAction
    /**
     * Shown and Read each carry a distribution code, and data class equality compares by it.
     */
    data class Shown(
        internal val distributionCode: String
    ): CouponsAction

    data class Read(
        internal val distributionCode: String
    ): CouponsAction

    data object LoginAppeal: CouponsAction
}
