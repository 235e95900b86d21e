/*
 * Events an alert sends to its owner when it is shown, closed or confirmed, grouped as System
 * events.
 */
package com.melravel.app.ui.components.modal.alert

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface AlertComponentEvent : TcComponentEvent {

	sealed interface System : AlertComponentEvent {

		data object Show : System
		data object Close : System
		data object OK : System

	}

}
