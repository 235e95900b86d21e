/*
 * Lists the three modals whose closing MainAction.ModalClosed reports.
 */
package com.melravel.app.stateMachine.main

enum class MainModalType {
	LocationPermissionExplanation,
	GachaConsecutiveLaunch,
	InAppMessage,
}
