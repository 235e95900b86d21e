/*
 * Holds two reusable composable lambdas: one renders the active modal child of the SsoAuth guard
 * stack, the other draws the shared background.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsSsoAuthContent {
    @JvmField
    val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out SsoAuthChild.Modal>) -> Unit =
        { child ->
            val modalChild: SsoAuthChild.Modal = child.instance
            when (modalChild) {
                is SsoAuthChild.Modal.Error -> {
                    // Only the Error modal kind is matched here, and its component goes straight
                    // to ErrorContent.
                    ErrorContent(modalChild.component)
                }
            }
        }

    /**
     * Takes no input, so one instance can serve every caller.
     */
    @JvmField
    val background: @Composable () -> Unit =
        {
            MsCommonBackground()
        }
}
