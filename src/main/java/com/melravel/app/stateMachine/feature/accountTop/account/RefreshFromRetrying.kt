/*
 * Turns a Retrying account state into Refreshing when a Refresh action arrives, so on-screen data
 * stays visible during the reload.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal fun AccountStateMachine.refreshFromRetrying(
    refresh: AccountAction.Refresh,
    state: State<AccountState.Stable.Retrying>
) = state.override {
    // Copies account info, contents and coupon and notification counts from the snapshot, but
    // takes cart badge count and version from the machine's latest values.
    AccountState.Stable.Refreshing(
        accountInfo = state.snapshot.accountInfo,
        contents = state.snapshot.contents,
        havingCouponCount = state.snapshot.havingCouponCount,
        unviewedCouponCount = state.snapshot.unviewedCouponCount,
        notificationBadgeCount = state.snapshot.notificationBadgeCount,
        cartBadgeCount = latestCartBadgeCount,
        version = latestVersion
    )
}
