/*
 * Declares the children the staff brand sheet can host; the only modal child is Error, which wraps
 * an ErrorComponent for display.
 */
package com.melravel.app.ui.components.sheet.staffBrandSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface StaffBrandSheetChild : TcChild {

    sealed interface Modal : StaffBrandSheetChild, TcModalChild {

        data class Error(override val component: ErrorComponent) : Modal
    }
}
