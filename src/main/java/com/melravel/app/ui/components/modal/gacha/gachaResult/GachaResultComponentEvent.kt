/*
 * Declares the two system events, Close and Confirm, that the result component emits on cancel and
 * confirm.
 */
package com.melravel.app.ui.components.modal.gacha.gachaResult

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * Application-wide Component Event
 */
interface GachaResultComponentEvent : TcComponentEvent {
	sealed interface System : GachaResultComponentEvent {
		data object Close : System

		data object Confirm : System
	}
}
