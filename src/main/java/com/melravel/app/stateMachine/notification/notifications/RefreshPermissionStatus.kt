/*
 * Reads the notification permission once through the use case, then writes it into whichever
 * Stable state is current.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.refreshPermissionStatus(
    action: NotificationsAction.RefreshPermissionStatus,
    state: State<NotificationsState.Stable>,
): ChangedState<out NotificationsState> {
    // A failed permission lookup counts as not granted
    val isGranted = notificationPermissionStatusUseCase().getOrDefault(false)
    // mutate keeps the current subtype, so Loading stays Loading and Refreshing stays Refreshing,
    // and only the flag changes.
    return state.mutate {
        // Each Stable subtype needs its own branch because copy is declared on each class, not on
        // the sealed parent.
        when (this) {
            is NotificationsState.Stable.Idle -> copy(isNotificationGranted = isGranted)
            is NotificationsState.Stable.Loading -> copy(isNotificationGranted = isGranted)
            is NotificationsState.Stable.Refreshing -> copy(isNotificationGranted = isGranted)
        }
    }
}
