/*
 * Defines the children the shop categories sheet can host. The only modal is Error, which wraps an
 * ErrorComponent built by DefaultModalSubComponent and drawn by modalContent.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface ShopCategoriesSheetChild : TcChild {
    sealed interface Modal : ShopCategoriesSheetChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }
}
