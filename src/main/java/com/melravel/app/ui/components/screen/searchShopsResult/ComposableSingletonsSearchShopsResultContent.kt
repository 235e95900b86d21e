/*
 * Holds the fixed composable lambdas for the search shops result screen: one draws the modal child
 * currently in the slot, chosen by its instance type, and the other draws the shared common
 * background.
 */
package com.melravel.app.ui.components.screen.searchShopsResult

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsSearchShopsResultContent {
    /**
     * The when is exhaustive over the sealed Modal type, so adding a new Modal child will not
     * compile until it gets a branch here.
     */
    val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, SearchShopsResultChild.Modal>) -> Unit =
        { child ->
            when (val instance = child.instance) {
                is SearchShopsResultChild.Modal.Error -> ErrorContent(instance.component)
            }
        }

    val background: @Composable () -> Unit =
        {
            MsCommonBackground()
        }
}
