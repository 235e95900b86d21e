/*
 * Sealed action type for NotificationVisibleStateMachine, whose spec reacts to no actions.
 */
package com.melravel.app.stateMachine.subStateMachine.notification.visible

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface NotificationVisibleAction : TcAction
