/*
 * Actions the app-info flow accepts: a request to update, and a confirmation.
 */
package com.melravel.app.stateMachine.subStateMachine.appInfo

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface AppInfoAction: TcAction{
    data object Update: AppInfoAction
    data object Confirm: AppInfoAction
}
