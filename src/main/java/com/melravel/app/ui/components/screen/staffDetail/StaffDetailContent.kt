package com.melravel.app.ui.components.screen.staffDetail

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

val StaffDetailComponent.backgroundContent: @Composable () -> Unit
    get() = {
        MsCommonBackground()
    }

/**
 * Renders whichever modal the slot holds. Error is the only modal child, and it shows the shared
 * error content.
 */
val StaffDetailComponent.modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out StaffDetailChild.Modal>) -> Unit
    get() = { child ->
        when (val it = child.instance) {
            is StaffDetailChild.Modal.Error -> ErrorContent(it.component)
        }
    }
