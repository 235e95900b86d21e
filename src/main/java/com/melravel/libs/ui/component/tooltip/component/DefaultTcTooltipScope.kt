/*
 * Builds the Compose Shape for a tooltip from a theme: anchor bounds and shift come from the two
 * lambdas given at construction, theme sizes are converted to pixels, and a TcTooltipShape is made
 * from them against the device constraints. The shape is remembered and rebuilt only when one of
 * those six values changes.
 */
package com.melravel.libs.ui.component.tooltip.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.IntRect
import com.melravel.libs.ui.component.tooltip.base.TcTooltipShape
import com.melravel.libs.ui.component.tooltip.base.TcTooltipTheme
import com.melravel.libs.ui.component.tooltip.base.toIntSize
import androidx.compose.ui.unit.toIntSize
import com.melravel.libs.ui.utils.layout.responsive.getDeviceConstraints
import com.melravel.libs.ui.utils.layout.responsive.toPx

internal class DefaultTcTooltipScope(
    internal val getAnchorBounds: () -> Rect?,
    internal val getShift: @Composable () -> IntRect
) : TcTooltipScope {
    @Composable
    override fun generateTooltipShape(theme: TcTooltipTheme): Shape {
        val anchorBounds = getAnchorBounds()
        // getShift is composable, so it has to be called here during composition; the remember
        // calculation below is not a composable context.
        val shift = getShift()
        val containerSize = getDeviceConstraints(true).toIntSize()
        val caretIntSize = theme.caretSize.toIntSize()
        val radiusPx = theme.radius.toPx()
        val tipRadiusPx = theme.tipRadius.toPx()

        // The keys are the derived pixel values, so a new theme object with equal sizes keeps the
        // same shape.
        return remember(anchorBounds, shift, containerSize, caretIntSize, radiusPx, tipRadiusPx) {
            // Without anchor bounds there is nothing to point the caret at, so a plain rectangle is used.
            if (anchorBounds != null) TcTooltipShape(
                windowSize = containerSize,
                caretSize = caretIntSize,
                cornerRadius = radiusPx,
                tipRadius = tipRadiusPx,
                anchorBounds = anchorBounds,
                shift = shift
            ) else RectangleShape
        }
    }
}
