/*
 * Renders the add-to-cart confirmation by filling the shared action modal with a cart icon and
 * fixed Japanese text, then routing its action and dismiss buttons to the component.
 */
package com.melravel.app.ui.components.modal.cvAction.addCart

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.components.modal.cvAction.CvActionModal

@Composable
fun AddCartModal(
    component: AddCartModalComponent,
) {
    CvActionModal(
        icon = MsIcons.Cart.BLACK,
        message = "この商品がカートに追加されました",
        actionLabel = "カートを見る",
        onAction = component::onSeeCart,
        onDismiss = component::onCancel,
    )
}
