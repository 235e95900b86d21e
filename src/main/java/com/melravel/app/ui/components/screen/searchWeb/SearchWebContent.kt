package com.melravel.app.ui.components.screen.searchWeb

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * Renders the modal slot's child; each SearchWebChild.Modal case needs its own branch here.
 */
val searchWebModalContent: @Composable (Child.Created<TcGuardConfig.Modal, SearchWebChild.Modal>) -> Unit =
    { child ->
        when (val instance = child.instance) {
            is SearchWebChild.Modal.Error -> ErrorContent(component = instance.component)
        }
    }

val searchWebBackground: @Composable () -> Unit = { MsCommonBackground() }
