/*
 * Defines the children the web screen can show; the only one is an error modal that carries its
 * ErrorComponent.
 */
package com.melravel.app.ui.components.screen.web

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface WebChild : TcChild {
    sealed interface Modal : WebChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }
}
