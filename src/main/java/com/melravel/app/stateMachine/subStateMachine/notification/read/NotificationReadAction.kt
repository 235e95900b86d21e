/*
 * Sealed action type for NotificationReadStateMachine, whose spec reacts to no actions.
 */
package com.melravel.app.stateMachine.subStateMachine.notification.read

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface NotificationReadAction : TcAction
