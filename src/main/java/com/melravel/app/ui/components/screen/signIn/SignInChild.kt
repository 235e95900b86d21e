/*
 * Defines the closed set of child types the sign-in screen can host, each wrapping the component
 * that drives it. Because the interfaces are sealed, a when over them can be exhaustive.
 */
package com.melravel.app.ui.components.screen.signIn

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.guestWarningConfirm.GuestWarningConfirmComponent
import com.melravel.app.ui.components.modal.signInSuccess.SignInSuccessComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface SignInChild : TcChild {

    /**
     * Extends both SignInChild and TcModalChild so the same value can fill the modal ChildSlot.
     * Each subtype holds exactly one modal component.
     */
    sealed interface Modal : SignInChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal

        data class GuestWarningConfirm(
            override val component: GuestWarningConfirmComponent,
        ) : Modal

        data class SignInSuccess(
            override val component: SignInSuccessComponent,
        ) : Modal

        data class SignedOut(
            override val component: SignedOutComponent,
        ) : Modal
    }
}
