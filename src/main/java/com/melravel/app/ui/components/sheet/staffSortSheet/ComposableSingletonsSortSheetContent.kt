/*
 * Turns a created modal child of the sort sheet into its Compose content.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * The when has one branch because Error is the only shown subtype of the sealed
 * SortSheetChild.Modal.
 */
internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, SortSheetChild.Modal>) -> Unit = {
	when (val modal = it.instance) {
		is SortSheetChild.Modal.Error -> ErrorContent(modal.component)
	}
}
internal val `lambda-2`: @Composable () -> Unit = {}
