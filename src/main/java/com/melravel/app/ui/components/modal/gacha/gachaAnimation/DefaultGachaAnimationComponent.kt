/*
 * Turns the end of the gacha animation into a single FinishAnimation event, which goes to the
 * parent through the onEmit callback.
 */
package com.melravel.app.ui.components.modal.gacha.gachaAnimation

import com.arkivanov.decompose.ComponentContext

class DefaultGachaAnimationComponent(
    context: ComponentContext,
    private val onEmit: (GachaAnimationComponentEvent) -> Unit,
) : GachaAnimationComponent, ComponentContext by context {

    override fun onFinishGachaAnimation() {
        onEmit(GachaAnimationComponentEvent.System.FinishAnimation)
    }
}
