/*
 * Declares the closed set of inputs the main screen's state machine accepts as TcAction types;
 * object actions carry no data, while data classes hold the values an action needs.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface MainAction : TcAction {
	interface Trigger : MainAction {
		data object Coupon : Trigger
		sealed interface Gacha : Trigger {
			data object Default : Gacha
		}
	}
	
	data object ResetNotificationBadge : MainAction
	data object ResetCouponBadge : MainAction
	data object HideCouponTooltip : MainAction
	data object ReadLocationPermission : MainAction
	data object Update : MainAction
	
	/**
	 * Names which of the three MainModalType modals was closed.
	 */
	data class ModalClosed(internal val type: MainModalType) : MainAction
	
	/**
	 * Because url is nullable, an access can be tracked with only a document code.
	 */
	data class TrackInAppMessageAccess(
		internal val documentCode: String,
		internal val url: String?,
	) : MainAction
	data class LocationPermissionExplanationNext(internal val managed: Boolean) : MainAction
}
