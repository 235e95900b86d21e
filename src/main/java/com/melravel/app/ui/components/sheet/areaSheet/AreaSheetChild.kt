/*
 * Declares the area sheet's navigation children, including a sealed Modal branch whose single
 * case, Error, holds the ErrorComponent to show.
 */
package com.melravel.app.ui.components.sheet.areaSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

interface AreaSheetChild : TcChild {

    sealed interface Modal : AreaSheetChild, TcModalChild {

        data class Error(override val component: ErrorComponent) : Modal

    }

}
