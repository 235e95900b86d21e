/*
 * Declares the three argument-free actions the gacha detail state machine can receive.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface AboutGachaDetailAction : TcAction {
    data object Refresh : AboutGachaDetailAction
    data object Use : AboutGachaDetailAction
    data object Retry : AboutGachaDetailAction
}
