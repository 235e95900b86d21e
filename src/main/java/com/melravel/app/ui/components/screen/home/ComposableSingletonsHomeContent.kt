/*
 * Keeps the home screen's composable lambdas as fields of one object, so each lambda is built once
 * and the same instance is reused on every recomposition. Callers get a shared background, an
 * empty lambda and the renderer for the modal slot.
 */
package com.melravel.app.ui.components.screen.home

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$HomeContentKt` {
    internal val background: @Composable () -> Unit = {
        MsCommonBackground()
    }

    internal val `lambda$2026732672`: @Composable () -> Unit = {}

    /**
     * Takes a created slot child and branches on its instance type; each handled modal variant
     * shows ErrorContent with that variant's own component.
     */
    internal val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out HomeChild.Modal>) -> Unit =
        { child ->
            when (val instance = child.instance) {
                is HomeChild.Modal.Error -> {
                    ErrorContent(instance.component)
                }

                is HomeChild.Modal.Notification -> {
                    ErrorContent(instance.component)
                }
            }
        }
}
