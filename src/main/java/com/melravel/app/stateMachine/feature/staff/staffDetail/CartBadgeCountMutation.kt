/*
 * Folds a count result into the staff-detail state, storing it as cartBadgeCount on success.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * 장바구니 카운트
 */
private fun cartBadgeCountMutation(
    result: Result<Int>,
    state: State<StaffDetailState>,
): ChangedState<StaffDetailState> {
    // Failure keeps the current badge value rather than clearing it.
    return result.fold(
        onSuccess = {
            state.mutate { copyWith(cartBadgeCount = it) }
        },
        onFailure = {
            state.noChange()
        },
    )
}
