/*
 * Renders a confirm dialog inside TcModal, with the caller's content in a padded column above a
 * row of two equal-width buttons, all styled from LocalTcModalTheme. Each button, and the back key
 * when config.canClose is true, launches its suspend callback and then immediately calls the close
 * request that TcModal passes in. isReversed swaps the button order by changing the layout
 * direction for the button row only.
 */
package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import kotlinx.coroutines.launch

/**
 * 유연한 컨펌 다이얼로그를 표시합니다.
 */
@Composable
fun TcFlexibleConfirm(
    config: TcModalUIConfig.Confirm = TcModalUIConfig.Confirm(),
    noButtonLabel: String = "キャンセル",
    yesButtonLabel: String = "確認",
    isReversed: Boolean = false,
    onYes: suspend () -> Unit = {},
    onNo: suspend () -> Unit = {},
    onCancel: suspend () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val theme = LocalTcModalTheme.current
    // The callbacks are suspend functions but the click and back handlers are not, so they run in
    // this scope, which is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()

    TcModal(config, onCancel) { requestModalClose ->
        BackHandler(enabled = config.canClose) {
            // onCancel is launched rather than awaited, so requestModalClose runs at once and a
            // slow onCancel keeps running only while this scope is alive.
            scope.launch { onCancel() }
            requestModalClose()
        }

        // The padding comes before clip and background, so theme.padding acts as an outer margin
        // around the rounded, coloured area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(theme.padding)
                .clip(theme.shape)
                .background(theme.backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(theme.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }


            // Under Rtl, Arrangement.Start lays the row out from the right, so the no button,
            // declared first, ends up on the right. This direction also applies inside both
            // buttons.
            CompositionLocalProvider(
                LocalLayoutDirection provides when (isReversed) {
                    true -> {
                        LayoutDirection.Rtl
                    }
                    false -> {
                        LayoutDirection.Ltr
                    }
                }
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Giving weight(1F) to both buttons splits the row width evenly between them.
                    TcModalButton(
                        label = noButtonLabel,
                        modifier = Modifier.weight(1F),
                        onClick = {
                            scope.launch { onNo() }
                            requestModalClose()
                        },
                    )
                    TcModalButton(
                        label = yesButtonLabel,
                        modifier = Modifier.weight(1F),
                        onClick = {
                            scope.launch { onYes() }
                            requestModalClose()
                        },
                    )
                }
            }
        }
    }
}
