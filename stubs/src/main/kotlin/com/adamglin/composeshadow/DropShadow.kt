// Stand-in for com.adamglin:compose-shadow (not served by any registry here): the one call the app
// makes, Modifier.dropShadow(shape, color, offsetX, offsetY, blur, spread), handed on to Compose's
// own drop shadow (androidx.compose.ui.draw.dropShadow, Compose UI 1.10).
package com.adamglin.composeshadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.dropShadow as composeDropShadow

/**
 * Draws a blurred shadow of [shape] behind the content, moved by [offsetX]/[offsetY] and grown by
 * [spread]. A transparent [color] draws nothing.
 */
fun Modifier.dropShadow(
    shape: Shape,
    color: Color = Color.Black.copy(alpha = 0.25f),
    blur: Dp = 4.dp,
    offsetY: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
): Modifier = composeDropShadow(
    shape = shape,
    shadow = Shadow(
        radius = blur,
        color = color,
        spread = spread,
        offset = DpOffset(offsetX, offsetY),
    ),
)
