/*
 * Lists the modal children the menu can show. Each data class holds the component that
 * DefaultModalSubComponent.typedFactory built for its config, exposed through the overridden
 * component property.
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.guestSignOutConfirm.GuestSignOutConfirmComponent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface MenuChild : TcChild {

    sealed interface Modal : MenuChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal

        /**
         * Groups the three sign-out modals so code can match them all with a single check on
         * SignOut.
         */
        sealed interface SignOut : Modal {
            data class Alert(override val component: SignedOutComponent) : SignOut
            data class Confirm(override val component: SignOutConfirmComponent) : SignOut
            data class GuestConfirm(override val component: GuestSignOutConfirmComponent) : SignOut
        }
    }
}
