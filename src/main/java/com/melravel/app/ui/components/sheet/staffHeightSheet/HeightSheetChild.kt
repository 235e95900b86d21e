/*
 * Types the children this sheet can host. Modal.Error wraps the ErrorComponent created for an
 * error modal config.
 */
package com.melravel.app.ui.components.sheet.staffHeightSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface HeightSheetChild : TcChild {

    sealed interface Modal : HeightSheetChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
