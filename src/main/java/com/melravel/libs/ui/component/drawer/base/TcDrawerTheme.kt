package com.melravel.libs.ui.component.drawer.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Appearance of the drawer: overlay color, overlay content and drawer type.
 */
data class TcDrawerTheme(
    internal val overlayColor: Color = Color.Black.copy(alpha = 0.10F),
    internal val overlayContent: @Composable (onClick: () -> Unit) -> Unit = {},
    internal val type: TcDrawerType = TcDrawerType.default
)
