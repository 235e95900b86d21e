/*
 * Holds two composable lambdas for the product sort sheet as single shared values: one draws the
 * created modal child by matching its instance type, and one is an empty header.
 */
package com.melravel.app.ui.components.sheet.productSortSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsProductSortSheetContentKt {

    // Renders the active modal child of the product sort sheet.
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, ProductSortSheetChild.Modal>) -> Unit =
        {
            when (val instance = it.instance) {
                is ProductSortSheetChild.Modal.Error -> ErrorContent(instance.component)
            }
        }

    /**
     * This header draws nothing.
     */
    internal val header: @Composable () -> Unit = {}
}
