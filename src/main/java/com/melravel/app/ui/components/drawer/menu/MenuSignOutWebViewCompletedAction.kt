/*
 * Wraps the component as a no-argument function that reports sign-out WebView completion.
 */
package com.melravel.app.ui.components.drawer.menu

private class MenuSignOutWebViewCompletedAction(private val component: MenuComponent.Base) :
    () -> Unit {
    override fun invoke() {
        component.onSignOutWebViewCompleted()
    }
}
