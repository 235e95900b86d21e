/*
 * Implements the alert by turning each callback into its matching System event and passing it to
 * onEmit, so whoever creates the component decides what happens. Lifecycle and other context
 * behaviour come from the delegated ComponentContext.
 */
package com.melravel.app.ui.components.modal.alert

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.core.uiObject.TcDeepLink

class DefaultAlertComponent(
	context: ComponentContext,
	override val title: String,
	override val message: String?,
	private val onEmit: (AlertComponentEvent) -> Unit
) : AlertComponent, ComponentContext by context {

	/**
	 * Reload and deep-link handling only call the TcComponent defaults.
	 */
	override suspend fun onReload() = super.onReload()
	override suspend fun onDeepLink(link: TcDeepLink) = super.onDeepLink(link)

	override fun onShowClicked() { onEmit(AlertComponentEvent.System.Show) }
	override fun onCloseClicked() { onEmit(AlertComponentEvent.System.Close) }
	override fun onOKClicked() { onEmit(AlertComponentEvent.System.OK) }

}
