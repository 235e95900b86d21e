/*
 * Handles a Load action in Stable.Refreshing by overriding the state with buildStableLoading.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.loadFromRefreshing(
    action: NotificationsAction.Load,
    state: State<NotificationsState.Stable.Refreshing>,
): ChangedState<out NotificationsState> =
    state.override {
        // The current notifications, permission flag and badge counts move into the new state
        // instead of being reset.
        buildStableLoading(
            notifications = notifications,
            isNotificationGranted = isNotificationGranted,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
