/*
 * Actions the gacha result state machine handles: set a year/month filter, refresh the list, or
 * retry after a failure.
 */
package com.melravel.app.stateMachine.feature.gacha.info.gachaResult

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface GachaResultPageAction: TcAction {
	data class UpdateFilter(val year: String?, val month: String?): GachaResultPageAction
	data object Refresh: GachaResultPageAction
	data object Retry: GachaResultPageAction
}
