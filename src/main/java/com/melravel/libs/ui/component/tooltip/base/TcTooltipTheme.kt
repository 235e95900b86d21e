/*
 * Holds the visual settings a tooltip shape is built from; the defaults give a faint black overlay
 * and background, no shadow, square corners and no caret.
 */
package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

data class TcTooltipTheme(
    val overlayColor: Color = Color.Black.copy(alpha = 0.1f),
    val backgroundColor: Color = Color.Black.copy(alpha = 0.1f),
    val shadowColor: Color = Color.Transparent,
    val radius: Dp = 0.dp,
    val tipRadius: Dp = 0.dp,
    val caretSize: DpSize = DpSize(0.dp, 0.dp),
)
