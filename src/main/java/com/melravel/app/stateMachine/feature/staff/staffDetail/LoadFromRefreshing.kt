/*
 * Turns a stable refreshing state into stable loading, taking the staff detail and both badge
 * counts from the current refreshing state.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun loadFromRefreshing(
    load: StaffDetailAction.Load,
    state: State<StaffDetailState.Stable.Refreshing>
) = state.override {
    StaffDetailState.Stable.Loading(
        staffDetail = staffDetail,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
}
