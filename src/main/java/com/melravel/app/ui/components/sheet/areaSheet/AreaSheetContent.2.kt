package com.melravel.app.ui.components.sheet.areaSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * Maps each modal child to its content; Error renders the shared ErrorContent.
 */
internal val areaSheetErrorLambda: @Composable (Child.Created<TcGuardConfig.Modal, AreaSheetChild.Modal>) -> Unit = {
    when (val instance = it.instance) {
        is AreaSheetChild.Modal.Error -> ErrorContent(component = instance.component)
    }
}

/**
 * Renders nothing, for composable slots that need no content.
 */
internal val areaSheetEmptyLambda: @Composable () -> Unit = {}
