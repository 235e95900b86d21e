/*
 * Function object that forwards the received Boolean unchanged to the component's stamp imprint
 * animation-finished handler.
 */
package com.melravel.app.ui.components.tab.accountTab

internal class ModalChildAnimationFinished(
    private val component: DefaultAccountTabComponent
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        component.onStampImprintAnimationFinished(value)
    }
}
