/*
 * Holds the composable used to render the sheet's modal slot. modalContent takes the created modal
 * child and shows the ErrorComponent held by its Error instance. Since the when has no else
 * branch, Error is the only Modal case it covers.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsPrefecturesMultiSelectSheetContent {
	internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, PrefecturesMultiSelectSheetChild.Modal>) -> Unit =
		{ it: Child.Created<TcGuardConfig.Modal, PrefecturesMultiSelectSheetChild.Modal> ->
			when (val instance = it.instance) {
				is PrefecturesMultiSelectSheetChild.Modal.Error -> ErrorContent(instance.component)
			}
		}

	internal val `lambda-2`: @Composable () -> Unit = {
	}
}
