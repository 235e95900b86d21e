/*
 * Defines the children an SSO auth screen can host; its single modal kind, Error, wraps an
 * ErrorComponent for display.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface SsoAuthChild : TcChild {
    sealed interface Modal : SsoAuthChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
