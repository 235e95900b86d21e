/*
 * A reducer that answers a Retry action in the Error state by moving to Loading.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun retryFromError(
    retry: NotificationsAction.Retry,
    state: State<NotificationsState.Error>,
): ChangedState<NotificationsState> {
    // Only the two badge counts carry over; nothing else the Error state held is passed on.
    return state.override {
        NotificationsState.Loading(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
}
