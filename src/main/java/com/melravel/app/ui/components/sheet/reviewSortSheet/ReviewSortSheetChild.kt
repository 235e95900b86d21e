/*
 * Defines the children the review sort sheet can host; the Error modal child carries the
 * ErrorComponent that modalContent draws.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface ReviewSortSheetChild : TcChild {

    sealed interface Modal : ReviewSortSheetChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
