/*
 * Sealed action type for StaffVisibleStateMachine, declaring no members itself.
 */
package com.melravel.app.stateMachine.feature.staff.subStateMachine.visible

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StaffVisibleAction: TcAction {
}
