/*
 * Sealed children the shop detail sheet can host. Modal marks those for the modal slot, where
 * Error, wrapping an ErrorComponent, is the only kind.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface ShopDetailSheetChild : TcChild {

    sealed interface Modal :
        ShopDetailSheetChild,
        TcModalChild
    {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }

}
