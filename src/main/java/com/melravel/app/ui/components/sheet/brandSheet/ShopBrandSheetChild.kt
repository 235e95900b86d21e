/*
 * Declares the brand sheet's children; the single modal, Error, carries the ErrorComponent that
 * ShopBrandSheetContent draws.
 */
package com.melravel.app.ui.components.sheet.brandSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface ShopBrandSheetChild : TcChild {
    sealed interface Modal : ShopBrandSheetChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }
}
