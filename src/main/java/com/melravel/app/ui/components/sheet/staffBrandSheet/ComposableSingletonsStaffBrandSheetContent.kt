/*
 * Holds the composable that draws the modal slot's active child: an Error child is shown through
 * ErrorContent with its error component, and any other child throws NoWhenBranchMatchedException.
 */
package com.melravel.app.ui.components.sheet.staffBrandSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlin.NoWhenBranchMatchedException

internal object ComposableSingletonsStaffBrandSheetContentKt {
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, StaffBrandSheetChild.Modal>) -> Unit = { child ->
        val component: StaffBrandSheetChild.Modal = child.instance
        if (component is StaffBrandSheetChild.Modal.Error) {
            ErrorContent(component.component)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * `lambda$-444202632` is an empty composable that draws nothing.
     */
    internal val `lambda$-444202632`: @Composable () -> Unit = {}
}
