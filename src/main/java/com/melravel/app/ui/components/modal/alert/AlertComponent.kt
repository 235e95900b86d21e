/*
 * Contract for an alert dialog: its title, optional message, and show, close and OK callbacks.
 */
package com.melravel.app.ui.components.modal.alert

import com.melravel.libs.ui.navigation.base.TcComponent

interface AlertComponent : TcComponent {

	val title: String
	val message: String?

	fun onShowClicked()
	fun onCloseClicked()
	fun onOKClicked()

}
