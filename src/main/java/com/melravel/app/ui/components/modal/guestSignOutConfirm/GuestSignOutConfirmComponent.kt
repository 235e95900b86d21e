/*
 * Declares the actions the guest sign-out confirm dialog reports: close, yes, no, and a nullable
 * link string.
 */
package com.melravel.app.ui.components.modal.guestSignOutConfirm

import com.melravel.libs.ui.navigation.base.TcComponent

interface GuestSignOutConfirmComponent : TcComponent {
    fun onCloseClicked()
    fun onYesClicked()
    fun onNoClicked()
    fun onLinkClicked(link: String?)
}
