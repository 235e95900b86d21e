/*
 * Builds the child components shown in the sheet's modal slot from their configs. typedFactory
 * turns each modal config into a child. For Error, it wraps a DefaultErrorComponent whose events
 * are routed to the two callbacks supplied at construction.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
	private val onSignOut: () -> Unit,
	private val onClose: () -> Unit,
) : TcGuardModalSubComponent<PrefecturesMultiSelectSheetConfig.Modal, PrefecturesMultiSelectSheetChild.Modal> {
	/**
	 * The when has no else branch, so any new Modal config type needs its own branch here for the
	 * when to stay exhaustive.
	 */
	override fun typedFactory(config: PrefecturesMultiSelectSheetConfig.Modal, context: ComponentContext): PrefecturesMultiSelectSheetChild.Modal {
		return when (config) {
			is PrefecturesMultiSelectSheetConfig.Modal.Error -> errorComponent(context, config).let(PrefecturesMultiSelectSheetChild.Modal::Error)
		}
	}

	/**
	 * Passes the title, message and type from the config. Close calls onClose and SignOut calls
	 * onSignOut, and every other error event is ignored.
	 */
	private fun errorComponent(context: ComponentContext, config: PrefecturesMultiSelectSheetConfig.Modal.Error): ErrorComponent = DefaultErrorComponent(
		context,
		config.title,
		config.message,
		config.type,
	) { event ->
		when (event) {
			is ErrorComponentEvent.System.Close -> onClose()
			is ErrorComponentEvent.System.SignOut -> onSignOut()
			else -> {}
		}
	}
}
