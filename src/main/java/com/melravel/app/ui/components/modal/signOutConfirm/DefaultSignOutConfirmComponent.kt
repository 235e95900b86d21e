/*
 * Turns the sign-out confirmation dialog's three actions (close, yes and no) into matching System
 * events sent through onEmit. Context features are delegated to the given ComponentContext.
 */
package com.melravel.app.ui.components.modal.signOutConfirm

import com.arkivanov.decompose.ComponentContext

class DefaultSignOutConfirmComponent(
    context: ComponentContext,
    private val onEmit: (SignOutConfirmComponentEvent) -> Unit,
) : SignOutConfirmComponent, ComponentContext by context {

    /**
     * Close is emitted separately from No, so the receiver can tell a dismissal from an explicit
     * no.
     */
    override fun onCloseClicked() {
        onEmit(SignOutConfirmComponentEvent.System.Close)
    }

    override fun onYesClicked() {
        onEmit(SignOutConfirmComponentEvent.System.Yes)
    }

    override fun onNoClicked() {
        onEmit(SignOutConfirmComponentEvent.System.No)
    }

}
