/*
 * Implements the login-required modal by turning each button press into one RequireLoginModalEvent
 * passed to the parent's onEmit callback, and delegates every ComponentContext member to the given
 * context.
 */
package com.melravel.app.ui.components.modal.cvAction.requireLogin

import com.arkivanov.decompose.ComponentContext

class DefaultRequireLoginModal(
    context: ComponentContext,
    private val onEmit: (RequireLoginModalEvent) -> Unit,
) : RequireLoginModalComponent, ComponentContext by context {

    override fun onLoginOrMemberRegistration() {
        onEmit(RequireLoginModalEvent.LoginOrMemberRegistration)
    }

    override fun onCancel() {
        onEmit(RequireLoginModalEvent.Cancel)
    }
}
