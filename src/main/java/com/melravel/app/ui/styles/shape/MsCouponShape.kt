/*
 * Draws a coupon outline from three horizontal bands stacked into one path: a top rectangle with
 * rounded upper corners, a middle band with a circular bite cut into each side, and a bottom
 * rectangle with rounded lower corners. Each band's vertical position comes from the constructor
 * heights, and only the width is taken from the size passed in.
 */
package com.melravel.app.ui.styles.shape

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos

/**
 * The full outline is topHeight + notchHeight + bottomHeight tall, whatever height the layout
 * gives the shape.
 */
internal class MsCouponShape(
    private val cornerRadius: Float,
    private val notchRadius: Float,
    private val notchEdgeRadius: Float,
    private val notchHeight: Float,
    private val topHeight: Float,
    private val bottomHeight: Float,

    ) : Shape {
    companion object {
        /**
         * Used to convert radians to degrees and as the half-turn in the arc sweeps.
         */
        private const val SemicircleAngle = 180
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val path = Path()
        // Only `size.width` carries through here, because `copy` replaces the height.
        val topRect = Rect(
            offset = Offset.Zero,
            size = size.copy(height = topHeight),
        )
        path.addRoundRect(
            RoundRect(
                rect = topRect,
                topLeft = CornerRadius(cornerRadius),
                topRight = CornerRadius(cornerRadius),
                bottomRight = CornerRadius.Zero,
                bottomLeft = CornerRadius.Zero,
            ),
        )

        val notch = generateNotchPath(
            notchSize = size.copy(height = notchHeight),
            notchRadius = notchRadius,
            notchEdgeRadius = notchEdgeRadius,
        )

        // Shifts the notch band down so it begins exactly where the top rectangle ends.
        path.addPath(
            notch,
            Offset(0f, topHeight),
        )

        // Starts at topHeight + notchHeight, directly below the notch band.
        val bottomRect = Rect(
            offset = Offset(0f, topHeight + notchHeight),
            size = size.copy(height = bottomHeight),
        )
        path.addRoundRect(
            RoundRect(
                rect = bottomRect,
                topLeft = CornerRadius.Zero,
                topRight = CornerRadius.Zero,
                bottomRight = CornerRadius(cornerRadius),
                bottomLeft = CornerRadius(cornerRadius),
            ),
        )

        return Outline.Generic(path)
    }

    // Builds a band with a circular notch cut into each side at mid-height,
    // where the notch meets the edge through a small rounded curve.
    private fun generateNotchPath(
        notchSize: Size,
        notchRadius: Float,
        notchEdgeRadius: Float,
    ): Path {
        val w = notchSize.width
        val h = notchSize.height
        val halfH = h / 2

        // Clamping keeps the notch circle within the band's height.
        val radius = notchRadius.coerceIn(0f, h / 2)
        val edgeRadius = notchEdgeRadius
        // The arc must begin edgeRadius in from the side, which on a circle of this radius happens
        // at angle asin(edgeRadius / radius); edgeRadius must not exceed radius, since asin of a
        // ratio above 1 gives NaN. For example, radius 10 and edgeRadius 5 give 30°.
        val alpha = asin(edgeRadius / radius)
        val alphaInDegrees = (SemicircleAngle * alpha / PI).toFloat()
        // In that example this is about 8.66, so with h = 40 the side curves begin at y ≈ 6.34 and
        // end at y ≈ 33.66.
        val circleEdgeDistance = radius * cos(alpha)
        val edgeCurvePosition = halfH + circleEdgeDistance + edgeRadius

        return Path().apply {
            reset()

            moveTo(0f, 0f)
            lineTo(w, 0f)

            // Travels down the right side until it is edgeRadius above the point where the curve
            // begins.
            lineTo(w, halfH - circleEdgeDistance - edgeRadius)
            // The control point sits on the edge, so the curve bends from the vertical side toward
            // the circle's start point.
            quadraticTo(
                x1 = w,
                y1 = halfH - circleEdgeDistance,
                x2 = w - edgeRadius,
                y2 = halfH - circleEdgeDistance
            )
            // In the 30° example the arc starts at 240°, which is (w − 5, 20 − 8.66), and sweeps
            // −120° counterclockwise. That bulges the arc inward and ends it at (w − 5, 20 +
            // 8.66).
            arcTo(
                rect = Rect(
                    offset = Offset(w - radius, halfH - radius),
                    size = Size(radius * 2, radius * 2),
                ),
                startAngleDegrees = 270f - alphaInDegrees,
                sweepAngleDegrees = 2 * alphaInDegrees - SemicircleAngle,
                forceMoveTo = false,
            )
            // Mirrors the upper curve and brings the path back to the right edge.
            quadraticTo(
                x1 = w,
                y1 = halfH + circleEdgeDistance,
                x2 = w,
                y2 = edgeCurvePosition
            )
            lineTo(w, h)

            // Continues around the band clockwise, so the left notch is drawn from bottom to top.
            lineTo(0f, h)

            lineTo(
                0f,
                edgeCurvePosition
            )
            quadraticTo(
                x1 = 0f,
                y1 = halfH + circleEdgeDistance,
                x2 = 0f + edgeRadius,
                y2 = halfH + circleEdgeDistance
            )
            // Uses the same circle centred on x = 0, starting at 60° in the example and sweeping
            // −120° to reach the upper curve.
            arcTo(
                rect = Rect(
                    offset = Offset(0f - radius, halfH - radius),
                    size = Size(radius * 2, radius * 2),
                ),
                startAngleDegrees = SemicircleAngle / 2f - alphaInDegrees,
                sweepAngleDegrees = 2 * alphaInDegrees - SemicircleAngle,
                forceMoveTo = false,
            )
            quadraticTo(
                x1 = 0f,
                y1 = halfH - circleEdgeDistance,
                x2 = 0f,
                y2 = halfH - circleEdgeDistance - edgeRadius
            )
            lineTo(0f, 0f)
            // Closing joins the left side back to the origin, giving one closed band that matches
            // the gap between the two rectangles.
            close()
        }
    }
}
