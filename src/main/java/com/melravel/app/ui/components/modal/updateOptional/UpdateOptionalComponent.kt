/*
 * Exposes the store link and the three button handlers that the update dialog's content calls.
 */
package com.melravel.app.ui.components.modal.updateOptional

import com.melravel.libs.ui.navigation.base.TcComponent

interface UpdateOptionalComponent: TcComponent {
    public val storeUrl: String

    fun onCloseClicked()
    fun onYesClicked()
    fun onNoClicked()
}
