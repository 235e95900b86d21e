/*
 * Moves the idle screen into loading for the given staff code, carrying over both badge counts
 * from the idle state.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun initialLoadingOverride(
    state: State<StaffDetailState.Idle>,
    initialStaffCode: String
) = state.override {
    StaffDetailState.Loading(
        staffCode = initialStaffCode,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
}
