/*
 * Contract for the sign-in success dialog, with one handler for closing and one for OK.
 */
package com.melravel.app.ui.components.modal.signInSuccess

import com.melravel.libs.ui.navigation.base.TcComponent

interface SignInSuccessComponent : TcComponent {
    fun onCloseClicked()
    fun onOKClicked()
}
