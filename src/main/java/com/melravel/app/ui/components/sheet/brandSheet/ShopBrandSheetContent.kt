package com.melravel.app.ui.components.sheet.brandSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Composable
fun ShopBrandSheetContent(child: Child.Created<TcGuardConfig.Modal, ShopBrandSheetChild.Modal>) {
    // Exhaustive over the sealed Modal type, so a new subtype will not compile until it is
    // rendered here.
    when (val modal = child.instance) {
        is ShopBrandSheetChild.Modal.Error -> ErrorContent(modal.component)
    }
}
