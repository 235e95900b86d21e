/*
 * Describes a confirm modal: its display texts and the three user actions it reports back.
 */
package com.melravel.app.ui.components.modal.confirm

import com.melravel.libs.ui.navigation.base.TcComponent

interface ConfirmComponent : TcComponent {
    val title: String?
    val message: String
    val yesButtonLabel: String
    val noButtonLabel: String

    fun onCloseClicked()
    fun onYesClicked()
    fun onNoClicked()
}
