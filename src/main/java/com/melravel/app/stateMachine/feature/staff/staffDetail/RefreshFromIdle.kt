/*
 * Switches stable idle to stable refreshing, carrying the existing staff detail and both badge
 * counts unchanged into the new state.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun refreshFromIdle(
    refresh: StaffDetailAction.Refresh,
    state: State<StaffDetailState.Stable.Idle>
) = state.override {
    StaffDetailState.Stable.Refreshing(
        staffDetail = staffDetail,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
}
