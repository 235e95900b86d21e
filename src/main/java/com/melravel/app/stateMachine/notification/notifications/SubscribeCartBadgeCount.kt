/*
 * Folds each cart item count from a subscription into the current state, whatever its subclass.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun subscribeCartBadgeCount(
    createAction: Result<Any?>,
    state: State<NotificationsState>,
): ChangedState<NotificationsState> {
    // A failed emission leaves the state and its badge as they are.
    return if (createAction.isFailure) {
        state.noChange()
    } else {
        // Read as any Number, so a Long 5 becomes 5 and a Double 2.7 becomes 2; a non-number
        // throws ClassCastException.
        val cartBadgeCount = (createAction.getOrThrow() as Number).toInt()
        state.mutate {
            copyWith(cartBadgeCount = cartBadgeCount)
        }
    }
}
