/*
 * Declares the children the sheet can host: a sealed Modal branch, also a TcModalChild, whose only
 * case, Error, carries the ErrorComponent to display.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface ReviewRefineSearchSheetChild : TcChild {
    sealed interface Modal : ReviewRefineSearchSheetChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
