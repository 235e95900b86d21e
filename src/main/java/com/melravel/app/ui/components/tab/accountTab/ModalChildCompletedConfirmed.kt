/*
 * Zero-argument callback that forwards each invocation to the component's stamp imprint
 * completed-confirmed handler.
 */
package com.melravel.app.ui.components.tab.accountTab

internal class ModalChildCompletedConfirmed(
    private val component: DefaultAccountTabComponent
) : () -> Unit {
    override fun invoke() {
        component.onStampImprintCompletedConfirmed()
    }
}
