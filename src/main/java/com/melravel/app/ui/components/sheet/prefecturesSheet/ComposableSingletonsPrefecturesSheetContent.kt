/*
 * Holds prebuilt composable lambdas for the prefectures sheet: one renders a created modal child
 * according to its instance type, the other draws nothing.
 */
package com.melravel.app.ui.components.sheet.prefecturesSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsPrefecturesSheetContent {

    /**
     * Reads the child's instance and, for an Error instance, hands its component to ErrorContent.
     */
    @JvmField
    val errorModalContent: @Composable ((Child.Created<TcGuardConfig.Modal, PrefecturesSheetChild.Modal>) -> Unit) =
        { child ->
            when (val instance = child.instance) {
                is PrefecturesSheetChild.Modal.Error -> ErrorContent(instance.component)
            }
        }

    @JvmField
    val emptyContent: @Composable (() -> Unit) = {
    }
}
