/*
 * Zero-argument callback that closes the modal on the held component each time it runs.
 */
package com.melravel.app.ui.components.tab.accountTab

internal class ModalChildCloseModal(
    private val component: DefaultAccountTabComponent
) : () -> Unit {
    override fun invoke() {
        component.closeModal()
    }
}
