/*
 * Sets the shared Compose state to true each time it runs, and nothing here ever sets it back to
 * false.
 */
package com.melravel.app.ui.components.screen.web

import androidx.compose.runtime.MutableState

private class CartBootstrapCompletedAction(
    private val isCartBootstrapCompletedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isCartBootstrapCompletedDelegate.value = true
    }
}
