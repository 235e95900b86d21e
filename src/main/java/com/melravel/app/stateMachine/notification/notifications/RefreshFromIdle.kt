/*
 * Handles a Refresh action in Stable.Idle by overriding the state with buildStableRefreshing,
 * carrying over notifications, the permission flag and both badge counts.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.refreshFromIdle(
    action: NotificationsAction.Refresh,
    state: State<NotificationsState.Stable.Idle>,
): ChangedState<out NotificationsState> =
    state.override {
        // override builds a new object, so the subtype can change from Idle.
        buildStableRefreshing(
            notifications = notifications,
            isNotificationGranted = isNotificationGranted,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
