/*
 * Lists the children the informations screen can host. The only modal kind is Error, which wraps
 * the ErrorComponent shown in the modal slot.
 */
package com.melravel.app.ui.components.screen.informations

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface InformationsChild : TcChild {
    sealed interface Modal : InformationsChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
