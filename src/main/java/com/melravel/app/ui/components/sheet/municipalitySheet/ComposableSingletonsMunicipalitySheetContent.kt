/*
 * Holds fixed composable lambdas for the municipality sheet: one draws the active modal child, the
 * other draws nothing.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsMunicipalitySheetContent {
    /**
     * Error is the only Modal case, so the when renders ErrorContent for it.
     */
    val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, MunicipalitySheetChild.Modal>) -> Unit = {
        when (val modal = it.instance) {
            is MunicipalitySheetChild.Modal.Error -> ErrorContent(modal.component)
        }
    }

    val emptyContent: @Composable () -> Unit = {}
}
