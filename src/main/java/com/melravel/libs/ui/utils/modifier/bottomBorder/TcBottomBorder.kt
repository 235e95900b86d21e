/*
 * Draws a line of the given thickness and color along the bottom edge, behind the content.
 */
package com.melravel.libs.ui.utils.modifier.bottomBorder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun Modifier.tcBottomBorder(
    thickness: Dp,
    color: Color
) = drawBehind {
    val strokeWidth = thickness.toPx()
    // The stroke is centered on y, so moving up half its width keeps it inside the bounds: 4px
    // gives height minus 2.
    val y = size.height - strokeWidth / 2
    drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = strokeWidth
    )
}
