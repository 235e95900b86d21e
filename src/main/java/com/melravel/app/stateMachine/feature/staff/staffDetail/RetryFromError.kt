/*
 * Recovers from the error state by returning to loading with the same staff code and both badge
 * counts.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun retryFromError(
    retry: StaffDetailAction.Retry,
    state: State<StaffDetailState.Error>
) = state.override {
    StaffDetailState.Loading(
        staffCode = staffCode,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
}
