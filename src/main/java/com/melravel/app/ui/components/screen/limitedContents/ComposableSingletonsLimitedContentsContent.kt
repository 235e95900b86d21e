/*
 * Holds two reusable composable lambdas for the limited-contents screen: one draws the shared
 * background, and the other renders whichever modal child is active in the slot.
 */
package com.melravel.app.ui.components.screen.limitedContents

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Suppress("ClassName")
internal object ComposableSingletonsLimitedContentsContent {
    /**
     * Only the child instance is read and its config is ignored; an Error child hands its
     * component to ErrorContent.
     */
    @JvmField
    val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, LimitedContentsChild.Modal>) -> Unit = { createdChild ->
        when (val modalChild = createdChild.instance) {
            is LimitedContentsChild.Modal.Error -> {
                ErrorContent(modalChild.component)
            }
        }
    }

    @JvmField
    val background: @Composable () -> Unit = {
        MsCommonBackground()
    }
}
