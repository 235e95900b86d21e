/*
 * Defines the sort sheet's child types; the only modal child is Error, which holds the
 * ErrorComponent built for an error config.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface SortSheetChild : TcChild {

    sealed interface Modal : SortSheetChild, TcModalChild {

        data class Error(override val component: ErrorComponent) : Modal
    }
}
