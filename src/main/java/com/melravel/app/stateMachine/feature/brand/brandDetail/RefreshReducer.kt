/*
 * Replaces a Stable state with Loading when a refresh arrives.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/** 새로고침하면 배지 수를 유지한 채 Loading으로 전환한다. */
internal suspend fun refreshReducer(
    refresh: BrandDetailAction.Refresh,
    state: State<BrandDetailState.Stable>,
) = state.override {
    // Only the badge counts are copied from the current Stable state.
    BrandDetailState.Loading(notificationBadgeCount = this.notificationBadgeCount, cartBadgeCount = this.cartBadgeCount)
}
