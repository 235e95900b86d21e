/*
 * Forwards each button handler of the signed-out modal to onEmit as one System event, holding no
 * state and delegating ComponentContext to the given context.
 */
package com.melravel.app.ui.components.modal.signedOut

import com.arkivanov.decompose.ComponentContext

class DefaultSignedOutComponent(
    context: ComponentContext,
    private val onEmit: (SignedOutComponentEvent) -> Unit
) : SignedOutComponent, ComponentContext by context {

    override fun onShowClicked() {
        onEmit(SignedOutComponentEvent.System.Show)
    }

    override fun onCloseClicked() {
        onEmit(SignedOutComponentEvent.System.Close)
    }

    override fun onOKClicked() {
        onEmit(SignedOutComponentEvent.System.OK)
    }
}
