/*
 * Draws a dashed border on top of a composable's content, following the outline of the given
 * shape. Each time it draws, the shape becomes an Outline at the current size. The dash and gap
 * lengths become a dash PathEffect on a Stroke. The content is drawn first and the outline is
 * stroked after it.
 */
package com.melravel.libs.ui.utils.modifier.dashedBorder

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 컴포즈 재정의: tcDashedBorder
 * 역할: 점선 border Modifier 구현.
 *
 * - 컨텐츠 위에 컨텐츠 내 형태에 맞춰 테둘리가 출력되는 형태. (shape에 따라 출력되는 폼 결정)
 */
fun Modifier.tcDashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
    strokeCap : StrokeCap = StrokeCap.Square
): Modifier = drawWithContent {
    // The outline is rebuilt from the current draw size on every draw, so the border follows the
    // node's size; the DrawScope itself serves as the Density.
    val outline: Outline = shape.createOutline(
        size = size,
        layoutDirection = layoutDirection,
        density = this
    )
    val strokeWidthPx: Float = strokeWidth.toPx()

    // The square cap adds half the stroke width to each end of a dash, so with the defaults each
    // 4dp dash shows as 6dp and each 4dp gap shrinks to 2dp; phase 0 starts the pattern with a
    // dash.
    val stroke: Stroke = Stroke(
        width = strokeWidthPx,
        cap = strokeCap,
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLength.toPx(), gapLength.toPx()),
            phase = 0f
        )
    )

    // The content is drawn first so that the border is painted over it rather than hidden beneath
    // it.
    drawContent()

    drawOutline(
        outline = outline,
        brush = SolidColor(color),
        style = stroke
    )
}
