/*
 * Turns the component's limited-contents handler into a no-argument click callback.
 */
package com.melravel.app.ui.components.screen.home

internal class LimitedContentsClickedAction (private val component: HomeComponent.Base) : () -> Unit {
    override fun invoke() {
        component.onLimitedContentsClicked()
    }
}
