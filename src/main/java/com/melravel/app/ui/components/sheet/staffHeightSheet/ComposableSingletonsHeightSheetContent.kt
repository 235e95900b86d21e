/*
 * Holds the composable lambdas for the height sheet's modal slot: Error children are drawn with
 * ErrorContent, and emptyContent draws nothing.
 */
package com.melravel.app.ui.components.sheet.staffHeightSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsHeightSheetContent {
    /**
     * The when is exhaustive only because Modal has a single subtype, so any new Modal child needs
     * a branch here.
     */
    val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out HeightSheetChild.Modal>) -> Unit =
        { child ->
            when (val instance = child.instance) {
                is HeightSheetChild.Modal.Error -> ErrorContent(instance.component)
            }
        }

    val emptyContent: @Composable () -> Unit = {}
}
