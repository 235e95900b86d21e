/*
 * Declares the single push-notification action, Update, as a sealed TcAction.
 */
package com.melravel.app.stateMachine.subStateMachine.pushNotification

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface PushNotificationAction : TcAction {
    data object Update : PushNotificationAction
}
