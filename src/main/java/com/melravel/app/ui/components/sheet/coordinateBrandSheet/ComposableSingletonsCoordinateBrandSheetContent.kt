/*
 * Holds two composable lambdas as stored values: one draws the brand sheet's current modal child
 * and the other draws nothing.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import androidx.compose.runtime.Composable

import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsCoordinateBrandSheetContent {
	// Renders the active modal child of the brand sheet
	val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, CoordinateBrandSheetChild.Modal>) -> Unit = {
		when (val instance = it.instance) {
			is CoordinateBrandSheetChild.Modal.Error -> ErrorContent(instance.component)
		}
	}

	/**
	 * A no-op composable for slots that must be filled but show nothing.
	 */
	val emptyContent: @Composable () -> Unit = {}
}
