/*
 * Switches stable loading to stable refreshing; override builds the new state from the current
 * one, copying its detail and badge counts.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun refreshFromLoading(
    refresh: StaffDetailAction.Refresh,
    state: State<StaffDetailState.Stable.Loading>
) = state.override {
    StaffDetailState.Stable.Refreshing(
        staffDetail = staffDetail,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
}
