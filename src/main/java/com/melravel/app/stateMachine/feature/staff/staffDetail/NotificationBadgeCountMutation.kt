/*
 * Folds a count result into the staff-detail state, storing it as notificationBadgeCount on
 * success.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * 알림 카운트
 */
private fun notificationBadgeCountMutation(
    result: Result<Int>,
    state: State<StaffDetailState>,
): ChangedState<StaffDetailState> {
    // A failed result leaves the previous badge count in place.
    return result.fold(
        onSuccess = {
            state.mutate { copyWith(notificationBadgeCount = it) }
        },
        onFailure = {
            state.noChange()
        },
    )
}
