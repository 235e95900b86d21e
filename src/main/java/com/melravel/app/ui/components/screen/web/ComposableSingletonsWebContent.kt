/*
 * Holds reusable composable lambdas for the web screen: one draws the open modal child and the
 * other is an empty background.
 */
package com.melravel.app.ui.components.screen.web

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsWebContent {
    /**
     * Chooses what to draw from the child instance's type; an Error child is drawn by ErrorContent
     * with its component.
     */
    internal val modalContent: @Composable ((Child.Created<out TcGuardConfig.Modal, out WebChild.Modal>) -> Unit) =
        { child ->
            when (val instance = child.instance) {
                is WebChild.Modal.Error -> {
                    ErrorContent(instance.component)
                }
            }
        }

    internal val background: @Composable (() -> Unit) = {}
}
