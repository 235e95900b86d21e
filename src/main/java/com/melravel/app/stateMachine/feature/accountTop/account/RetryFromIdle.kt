/*
 * Turns an Idle account state into Retrying when a Retry action arrives, keeping the displayed
 * data.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.freeletics.flowredux.dsl.State

internal fun AccountStateMachine.retryFromIdle(
    retry: AccountAction.Retry,
    state: State<AccountState.Stable.Idle>
) = state.override {
    // Snapshot fields carry over unchanged, while cart badge count and version come from the
    // machine's latest values rather than the Idle snapshot.
    AccountState.Stable.Retrying(
        accountInfo = state.snapshot.accountInfo,
        contents = state.snapshot.contents,
        havingCouponCount = state.snapshot.havingCouponCount,
        unviewedCouponCount = state.snapshot.unviewedCouponCount,
        notificationBadgeCount = state.snapshot.notificationBadgeCount,
        cartBadgeCount = latestCartBadgeCount,
        version = latestVersion
    )
}
