/*
 * Replaces a stable idle state with stable loading, keeping the shown staff detail and both badge
 * counts unchanged.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun loadFromIdle(
    load: StaffDetailAction.Load,
    state: State<StaffDetailState.Stable.Idle>
) = state.override {
    StaffDetailState.Stable.Loading(
        staffDetail = staffDetail,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
}
