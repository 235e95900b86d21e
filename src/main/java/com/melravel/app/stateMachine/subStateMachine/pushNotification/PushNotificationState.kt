/*
 * Sealed TcState with four singleton states, so a when over it is exhaustive without an else
 * branch.
 */
package com.melravel.app.stateMachine.subStateMachine.pushNotification

import com.melravel.libs.ui.stateManagement.TcState

sealed interface PushNotificationState : TcState {
    data object Idle : PushNotificationState
    data object Loading : PushNotificationState
    data object Stable : PushNotificationState
    data object Updating : PushNotificationState
}
