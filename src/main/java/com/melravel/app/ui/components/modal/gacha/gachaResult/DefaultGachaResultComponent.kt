/*
 * Implements GachaResultComponent by sending each button callback through onEmit as a System
 * event, delegating ComponentContext to the given context.
 */
package com.melravel.app.ui.components.modal.gacha.gachaResult

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.gacha.execute.entity.TcGachaReward

class DefaultGachaResultComponent(
	context: ComponentContext,
	override val gachaReward: TcGachaReward?,
	private val onEmit: (GachaResultComponentEvent) -> Unit,
) : GachaResultComponent, ComponentContext by context {
	override fun onCancelClicked() {
		onEmit(GachaResultComponentEvent.System.Close)
	}

	override fun onConfirm() {
		onEmit(GachaResultComponentEvent.System.Confirm)
	}
}
