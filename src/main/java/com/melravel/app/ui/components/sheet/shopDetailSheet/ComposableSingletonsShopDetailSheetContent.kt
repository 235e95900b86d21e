/*
 * Supplies the composable that draws whatever child sits in the shop detail sheet's modal slot,
 * picking its screen from the child's type.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsShopDetailSheetContent {
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, ShopDetailSheetChild.Modal>) -> Unit =
        { child ->
            when (val instance = child.instance) {
                is ShopDetailSheetChild.Modal.Error -> {
                    ErrorContent(instance.component)
                }
            }
        }

    internal val lambda500981992: @Composable () -> Unit =
        {

        }
}
