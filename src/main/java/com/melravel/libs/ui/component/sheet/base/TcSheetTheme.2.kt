package com.melravel.libs.ui.component.sheet.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Default overlay is black at 0.1 alpha; content slots draw nothing.
 */
data class TcSheetTheme(
    internal val overlayColor: Color = Color.Black.copy(alpha = 0.1f),
    internal val overlayContent: @Composable (() -> Unit) -> Unit = {

    },
    internal val handleContent: @Composable () -> Unit = {

    }
)
