/*
 * Handles a Load action in Stable.Idle by overriding the state with buildStableLoading, carrying
 * over notifications, the permission flag and both badge counts.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.loadFromIdle(
    action: NotificationsAction.Load,
    state: State<NotificationsState.Stable.Idle>,
): ChangedState<out NotificationsState> =
    state.override {
        // override builds a new object, so the subtype can change from Idle.
        buildStableLoading(
            notifications = notifications,
            isNotificationGranted = isNotificationGranted,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
