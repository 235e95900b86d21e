/*
 * Contract for the sign-out confirmation dialog, with separate handlers for dismissal, yes and no.
 */
package com.melravel.app.ui.components.modal.signOutConfirm

import com.melravel.libs.ui.navigation.base.TcComponent

interface SignOutConfirmComponent : TcComponent {
    fun onCloseClicked()
    fun onYesClicked()
    fun onNoClicked()
}
