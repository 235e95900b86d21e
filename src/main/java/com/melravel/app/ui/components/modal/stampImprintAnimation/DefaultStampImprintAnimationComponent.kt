/*
 * Implements the stamp animation component by delegating ComponentContext to the given context and
 * turning the finish callback into an event for the owner.
 */
package com.melravel.app.ui.components.modal.stampImprintAnimation

import com.arkivanov.decompose.ComponentContext

class DefaultStampImprintAnimationComponent(
    context: ComponentContext,
    override val isCompleted: Boolean,
    private val onEmit: (StampImprintAnimationComponentEvent) -> Unit,
) : StampImprintAnimationComponent, ComponentContext by context {

    override fun onFinishAnimation() {
        onEmit(StampImprintAnimationComponentEvent.System.FinishAnimation)
    }
}
