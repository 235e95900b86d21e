/*
 * Contract of three callbacks the signed-out modal's content invokes on its component.
 */
package com.melravel.app.ui.components.modal.signedOut

import com.melravel.libs.ui.navigation.base.TcComponent

interface SignedOutComponent : TcComponent {
    fun onShowClicked()
    fun onCloseClicked()
    fun onOKClicked()
}
