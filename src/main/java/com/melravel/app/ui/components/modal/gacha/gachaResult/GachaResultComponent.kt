package com.melravel.app.ui.components.modal.gacha.gachaResult

import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * Feature - Gacha Result Modal
 *
 */
interface GachaResultComponent : TcComponent {
	/**
	 * Null means there is no reward, and the modal shows the no-prize state.
	 */
	val gachaReward: TcGachaReward?

	/**
	 * 취소 버튼 클릭
	 */
	fun onCancelClicked()

	/**
	 * Called only from the first button, and only for a prize reward.
	 */
	fun onConfirm()
}
