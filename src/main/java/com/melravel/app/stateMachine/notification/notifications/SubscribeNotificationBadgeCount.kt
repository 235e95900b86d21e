/*
 * Folds each unviewed notification count from a subscription into the current state, keeping that
 * state's subclass.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun subscribeNotificationBadgeCount(
    createAction: Result<Any?>,
    state: State<NotificationsState>,
): ChangedState<NotificationsState> {
    // A failure keeps the previous badge count instead of clearing it.
    return if (createAction.isFailure) {
        state.noChange()
    } else {
        // Any Number is accepted and narrowed with toInt, so 12L becomes 12; a non-number throws
        // ClassCastException.
        val notificationBadgeCount = (createAction.getOrThrow() as Number).toInt()
        state.mutate {
            copyWith(notificationBadgeCount = notificationBadgeCount)
        }
    }
}
