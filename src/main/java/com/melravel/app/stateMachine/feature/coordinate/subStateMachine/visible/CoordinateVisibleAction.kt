/*
 * Sealed marker type for actions in this package, extending TcAction with no members.
 */
package com.melravel.app.stateMachine.feature.coordinate.subStateMachine.visible

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CoordinateVisibleAction : TcAction
