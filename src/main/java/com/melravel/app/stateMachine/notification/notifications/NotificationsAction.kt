/*
 * Declares the actions the notifications state machine accepts, all payload-free except Shown and
 * Read, which each carry a notification code string.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface NotificationsAction: TcAction {
    data object Load : NotificationsAction
    data object Refresh : NotificationsAction
    data object RefreshPermissionStatus : NotificationsAction
    data class Shown(internal val code: String) : NotificationsAction
    data class Read(internal val code: String) : NotificationsAction
    data object Update : NotificationsAction
    data object Retry : NotificationsAction
}
