/*
 * States of the gacha result page: Idle at start, Loading for the first fetch, Stable while a list
 * is shown, and Error after a failed fetch.
 */
package com.melravel.app.stateMachine.feature.gacha.info.gachaResult

import com.melravel.libs.gacha.info.uiObject.TcGachaResultInfo
import com.melravel.libs.ui.stateManagement.TcState

sealed interface GachaResultPageState: TcState {
	data object Idle: GachaResultPageState
	data object Loading: GachaResultPageState
	/**
	 * Both Stable variants carry the filter and list, so Refreshing keeps showing the previous
	 * list while the new fetch runs; null filters mean unfiltered.
	 */
	sealed interface Stable: GachaResultPageState {
		val filterYear: String?
		val filterMonth: String?
		val gachaResultList: List<TcGachaResultInfo.Base>
		
		data class Idle(
			override val filterYear: String? = null,
			override val filterMonth: String? = null,
			override val gachaResultList: List<TcGachaResultInfo.Base>
		): Stable
		data class Refreshing(
			override val filterYear: String? = null,
			override val filterMonth: String? = null,
			override val gachaResultList: List<TcGachaResultInfo.Base>
		): Stable
	}
	data object Error: GachaResultPageState
}
