/*
 * Builds the modal children for a search-shops-on-map screen. typedFactory turns a modal config
 * into a child. For an Error config it creates an error component whose close, sign-out and
 * settings events go to the callbacks given at construction.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

class DefaultModalSubComponent(
	private val onSignOut: () -> Unit,
	private val onClose: () -> Unit,
	private val onSetting: (SettingType) -> Unit,
) : TcGuardModalSubComponent<SearchShopsOnMapConfig.Modal, SearchShopsOnMapChild.Modal> {

	/**
	 * An Error config yields an Error child that wraps a new error component built on the given
	 * context.
	 */
	override fun typedFactory(
		config: SearchShopsOnMapConfig.Modal,
		context: ComponentContext,
	): SearchShopsOnMapChild.Modal = when (config) {
		is SearchShopsOnMapConfig.Modal.Error -> {
			SearchShopsOnMapChild.Modal.Error(errorComponent(context, config))
		}
	}

	/**
	 * Takes the title, message and type from the config, then sends Close to onClose, SignOut to
	 * onSignOut and Setting to onSetting with the event's setting type.
	 */
	private fun errorComponent(
		context: ComponentContext,
		config: SearchShopsOnMapConfig.Modal.Error,
	): ErrorComponent = DefaultErrorComponent(
		context = context,
		title = config.title,
		message = config.message,
		type = config.type,
	) { event ->
		when (event) {
			is ErrorComponentEvent.System.Close -> onClose()
			is ErrorComponentEvent.System.SignOut -> onSignOut()
			is ErrorComponentEvent.System.Setting -> onSetting(event.type)
		}
	}
}
