/*
 * Turns Dp sizes and offsets into pixel values and adds a pixel rect to an integer or float rect
 * edge by edge. An offset made into a rect by toIntRect holds negated values on its left and top,
 * so adding it to bounds grows them outward on every side.
 */
package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import com.melravel.libs.ui.utils.layout.responsive.toRoundPx

@Composable
fun DpSize.toIntSize(): IntSize {
    val rawSize = this
    return rawSize.run {
        IntSize(
            width = this.width.toRoundPx(),
            height = this.height.toRoundPx()
        )
    }
}

/**
 * Example: with x as 8 px, left is -8 and right is 8, so adding this to bounds spanning 10..20
 * gives -2..28.
 */
@Composable
fun DpOffset.toIntRect(): IntRect {
    return run {
        IntRect(
            left = -x.toRoundPx(),
            right = x.toRoundPx(),
            top = -y.toRoundPx(),
            bottom = y.toRoundPx()
        )
    }
}

/**
 * Each edge is added on its own, so a shift with zero edges leaves the rect unchanged.
 */
operator fun IntRect.plus(boundsShift: IntRect): IntRect {
    return IntRect(
        left = left + boundsShift.left, top = top + boundsShift.top,
        right = right + boundsShift.right, bottom = bottom + boundsShift.bottom
    )
}

/**
 * The integer edges of the shift are added to the float edges of the rect.
 */
operator fun Rect.plus(boundsShift: IntRect): Rect {
    return Rect(
        left = left + boundsShift.left, top = top + boundsShift.top,
        right = right + boundsShift.right, bottom = bottom + boundsShift.bottom
    )
}

/**
 * Applies [modifier] only when [condition] is true; otherwise the chain is left as it is.
 */
@Composable
fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this
