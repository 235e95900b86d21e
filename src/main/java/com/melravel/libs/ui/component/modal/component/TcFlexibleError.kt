/*
 * Shows an error modal with caller-supplied content above one full-width button, styled by the
 * modal theme from LocalTcModalTheme. TcModal supplies onHideRequest, and both the back press and
 * the button launch the caller's suspend callback in a scope tied to this composition, then
 * request hiding without awaiting that callback.
 */
package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.component.modal.base.TcModalTheme
import kotlinx.coroutines.launch

@Composable
public fun TcFlexibleError(
    config: TcModalUIConfig.Error = TcModalUIConfig.Error(),
    buttonLabel: String = "閉じる",
    onOK: suspend () -> Unit = {},
    onCancel: suspend () -> Unit = onOK,
    content: @Composable ColumnScope.() -> Unit
) {
    val theme = LocalTcModalTheme.current
    val scope = rememberCoroutineScope()
    TcModal(config, onCancel = onCancel) { onHideRequest ->
        val onBack = remember(scope, onCancel, onHideRequest) {
            {
                scope.launch { onCancel() }
                // Called right after launch, so the modal starts hiding while onCancel may still
                // be running.
                onHideRequest()
            }
        }
        // Back presses are only intercepted when config.canClose is true.
        BackHandler(config.canClose, onBack =onBack)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(theme.padding)
                .clip(theme.shape)
                .background(color = theme.backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(theme.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
            // Keyed on config and the callbacks so the click lambda is rebuilt whenever any of
            // them changes.
            val onClick = remember(scope, onOK, config, onHideRequest) {
                {
                    scope.launch { onOK() }
                    // With canClose false, the button still runs onOK but the modal stays open.
                    if (config.canClose) onHideRequest()
                }
            }
            TcModalButton(
                label = buttonLabel,
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick
            )
        }
    }
}
