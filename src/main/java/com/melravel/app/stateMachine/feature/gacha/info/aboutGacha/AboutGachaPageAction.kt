/*
 * Action vocabulary for the about-gacha page's state machine.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGacha

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Every nested action is a payload-free data object, so equal instances compare equal and print by
 * name.
 */
sealed interface AboutGachaPageAction : TcAction {
    data object Load : AboutGachaPageAction
    data object Reload : AboutGachaPageAction
    data object Read : AboutGachaPageAction
    data object Shown : AboutGachaPageAction
    data object Refresh : AboutGachaPageAction
    data object Retry : AboutGachaPageAction
    data object LoginAppeal : AboutGachaPageAction
    data object Update: AboutGachaPageAction
}
