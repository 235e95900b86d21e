/*
 * A reducer that turns the stable Loading state into a stable refreshing state when a Refresh
 * action comes in.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun NotificationsStateMachine.refreshFromLoading(
    refresh: NotificationsAction.Refresh,
    state: State<NotificationsState.Stable.Loading>,
): ChangedState<NotificationsState> {
    // override lets the state change type; the four values are carried unchanged into the new
    // state.
    return state.override {
        buildStableRefreshing(
            notifications,
            isNotificationGranted,
            notificationBadgeCount,
            cartBadgeCount,
        )
    }
}
