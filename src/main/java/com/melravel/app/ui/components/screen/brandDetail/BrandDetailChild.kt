/*
 * Lists the children the brand detail screen can show on top of its main content: three modal
 * variants and one sheet variant. Each variant is a data class that holds only the component it
 * wraps. Because the hierarchy is sealed, a when over BrandDetailChild, Modal or Sheet has to
 * handle every variant.
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

/**
 * # Brand Detail Child
 *
 * 브랜드 상세 화면에서 사용하는 자식 컴포넌트
 */

sealed interface BrandDetailChild : TcChild {

    /**
     * Modal variants also implement TcModalChild, so the modal navigation layer can host the
     * error, add-to-cart and login-required modals.
     */
    sealed interface Modal : BrandDetailChild, TcModalChild {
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
     * ColorSizePiker is the only sheet variant; it wraps the colour and size selection sheet.
     */
    sealed interface Sheet : BrandDetailChild, TcSheetChild {
        data class ColorSizePiker(
            override val component: ColorAndSizeSelectionSheetComponent
        ) : Sheet
    }
}
