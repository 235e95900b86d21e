/*
 * Defines the closed set of overlays the product details screen can open: modal dialogs and bottom
 * sheets, each holding the component that drives it. Modal children also implement TcModalChild
 * and sheet children TcSheetChild, so navigation code can handle the two kinds separately, while a
 * `when` over this sealed hierarchy must cover every case.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.reviewRefineSearchSheet.ReviewRefineSearchSheetComponent
import com.melravel.app.ui.components.sheet.reviewSortSheet.ReviewSortSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

sealed interface ProductDetailsChild : TcChild {
    /**
     * Add-to-cart, login-required and error dialogs are the only modal kinds.
     */
    sealed interface Modal : ProductDetailsChild, TcModalChild {
        data class AddCart(override val component: AddCartModalComponent) : Modal
        data class RequireLogin(
            override val component: RequireLoginModalComponent,
        ) : Modal
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }

    sealed interface Sheet : ProductDetailsChild, TcSheetChild {
        /**
         * The review sheets hold the Base subtype of their components, whereas the colour and size
         * sheet holds its component type directly.
         */
        data class ReviewSort(
            override val component: ReviewSortSheetComponent.Base,
        ) : Sheet

        data class ReviewRefineSearch(
            override val component: ReviewRefineSearchSheetComponent.Base,
        ) : Sheet
        
        data class ColorSizePiker(
            override val component: ColorAndSizeSelectionSheetComponent,
        ) : Sheet
    }
}
