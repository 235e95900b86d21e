/*
 * Adapts the component's back-click handler into a no-argument function value.
 */
package com.melravel.app.ui.components.screen.web

class BackClickedCallback(
    private val component: WebComponent.Base
) : () -> Unit {
    override fun invoke() {
        component.onBackClicked()
    }
}
