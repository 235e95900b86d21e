/*
 * Draws the sheet's modal slot by matching each created modal child on its type and showing an
 * Error child with ErrorContent for its component.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out ReviewSortSheetChild.Modal>) -> Unit =
    { child ->
        when (val modal = child.instance) {
            is ReviewSortSheetChild.Modal.Error -> {
                ErrorContent(modal.component)
            }
        }
    }

internal val lambda1164597801: @Composable () -> Unit =
    {
    }
