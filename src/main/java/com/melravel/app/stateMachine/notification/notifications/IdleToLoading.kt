/*
 * Moves the notifications state from Idle to Loading, using override to build a new state that
 * keeps both badge counts unchanged.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun idleToLoading(
    state: State<NotificationsState.Idle>,
): ChangedState<out NotificationsState> =
    state.override {
        NotificationsState.Loading(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
