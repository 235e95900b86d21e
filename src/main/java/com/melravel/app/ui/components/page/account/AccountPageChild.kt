/*
 * Lists the children the account page can open, split into sheets and modals. Each modal variant
 * carries its own component, and the sealed nesting lets a `when` over Modal cover the sign-out,
 * error and login-required cases exhaustively.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

/**
 * 마이
 */
sealed interface AccountPageChild : TcChild {

    sealed interface Sheet :AccountPageChild, TcSheetChild
    sealed interface Modal :AccountPageChild, TcModalChild{

        /**
         * Groups the two sign-out modals, so one branch can handle both the confirm step and the
         * signed-out alert.
         */
        sealed interface SignOut :Modal {

            data class Confirm(
                override val component: SignOutConfirmComponent
            ) : SignOut

            data class Alert(
                override val component: SignedOutComponent
            ): SignOut
        }

        sealed interface Error: Modal {
            data class Default(
                override val component: ErrorComponent
            ):Error
        }

        /**
         * Sits directly under Modal with no subgroup, unlike SignOut and Error.
         */
        data class RequireLogin(
            override val component: RequireLoginModalComponent
        ): Modal

    }

}
