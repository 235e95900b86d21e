/*
 * Types the children the municipality sheet can host: only modals exist, and Error is the sole
 * modal.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface MunicipalitySheetChild: TcChild {
    sealed interface Modal : MunicipalitySheetChild, TcModalChild {
        data class Error(override val component: ErrorComponent) :
            Modal
    }
}
