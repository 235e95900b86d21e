/*
 * Lists the child destinations the favorite-item screen can show, split into modal and sheet
 * groups so each group can be matched exhaustively on its own. Every variant only wraps the
 * component that backs it, through its overridden component property.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

sealed interface MyFavoriteItemChild : TcChild {

    /**
     * Also implements TcModalChild, which is why MyFavoriteItemComponent.Modal types its guard to
     * this subset rather than to the whole child hierarchy.
     */
    sealed interface Modal : MyFavoriteItemChild, TcModalChild {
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

    /**
     * Has a single variant, so a when over Sheet needs only one branch until more sheets are
     * added.
     */
    sealed interface Sheet : MyFavoriteItemChild, TcSheetChild {
        data class ColorSizePiker(
            override val component: ColorAndSizeSelectionSheetComponent
        ) : Sheet
    }
}
