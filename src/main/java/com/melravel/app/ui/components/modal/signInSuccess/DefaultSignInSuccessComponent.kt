/*
 * Passes the sign-in success dialog's close and OK clicks to the onEmit callback as System events.
 * Lifecycle and other context features come from delegation to the given ComponentContext.
 */
package com.melravel.app.ui.components.modal.signInSuccess

import com.arkivanov.decompose.ComponentContext

class DefaultSignInSuccessComponent(
    context: ComponentContext,
    private val onEmit: (SignInSuccessComponentEvent) -> Unit,
) : SignInSuccessComponent, ComponentContext by context {

    override fun onCloseClicked() {
        onEmit(SignInSuccessComponentEvent.System.Close)
    }

    override fun onOKClicked() {
        onEmit(SignInSuccessComponentEvent.System.OK)
    }

}
