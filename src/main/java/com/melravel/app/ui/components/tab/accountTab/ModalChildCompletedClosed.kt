/*
 * Zero-argument callback that forwards each call to the component's stamp imprint completed-closed
 * handler.
 */
package com.melravel.app.ui.components.tab.accountTab

internal class ModalChildCompletedClosed(
    private val component: DefaultAccountTabComponent
) : () -> Unit {
    override fun invoke() {
        component.onStampImprintCompletedClosed()
    }
}
