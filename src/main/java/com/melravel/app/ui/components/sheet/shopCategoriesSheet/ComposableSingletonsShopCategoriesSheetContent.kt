/*
 * Holds shared composable lambdas for the shop categories sheet: one with an empty body and one
 * that draws the active modal child by matching its type, so Error shows ErrorContent.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsShopCategoriesSheetContent {
    @JvmField
    val lambda_2107627149: @Composable () -> Unit = {
    }

    @JvmField
    val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, ShopCategoriesSheetChild.Modal>) -> Unit =
        { child ->
            val modal = child.instance

            when(modal) {
                is ShopCategoriesSheetChild.Modal.Error -> ErrorContent(modal.component)
            }
        }
}
