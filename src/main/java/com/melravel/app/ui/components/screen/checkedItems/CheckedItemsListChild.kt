/*
 * Lists every child the checked-items screen can show: one sheet and three modals. Each variant is
 * a data class that wraps the component behind it, so a when over these sealed types must handle
 * every case.
 */
package com.melravel.app.ui.components.screen.checkedItems

import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

sealed interface CheckedItemsListChild : TcChild {

    /**
     * Sheet children also implement TcSheetChild, and ColorSizePiker is the only one.
     */
    sealed interface Sheet : CheckedItemsListChild, TcSheetChild {
        data class ColorSizePiker(
            override val component: ColorAndSizeSelectionSheetComponent
        ) : Sheet
    }

    /**
     * Modal children implement TcModalChild, so adding a variant here breaks every exhaustive when
     * over Modal until it is handled.
     */
    sealed interface Modal : CheckedItemsListChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ) : Modal

        data class AddCart(
            override val component: AddCartModalComponent
        ) : Modal

        data class RequireLogin(
            override val component: RequireLoginModalComponent
        ) : Modal

    }
}
