/*
 * Moves an Idle account state to Refreshing when a Refresh action arrives.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

private suspend fun AccountStateMachine.refreshingFromIdle(
    refresh: AccountAction.Refresh,
    state: State<AccountState.Stable.Idle>
) = state.override {
    // Snapshot fields carry over unchanged; only the cart badge count and version come from the
    // machine's latest values instead.
    AccountState.Stable.Refreshing(
        accountInfo = state.snapshot.accountInfo,
        contents = state.snapshot.contents,
        havingCouponCount = state.snapshot.havingCouponCount,
        unviewedCouponCount = state.snapshot.unviewedCouponCount,
        notificationBadgeCount = state.snapshot.notificationBadgeCount,
        cartBadgeCount = latestCartBadgeCount,
        version = latestVersion,
    )
}
