/*
 * Draws the segmented button's indicator and animates its width and horizontal offset toward the
 * given targets, both using the same animation spec. The outer box fills the parent height and
 * shifts right by the animated offset. The inner box takes the animated width, a height set by the
 * thickness type, a blurred shadow and a shaped background. It sits at the bottom start, so a
 * custom height stays on the bottom edge.
 */
package com.melravel.libs.ui.component.button.segment

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.adamglin.composeshadow.dropShadow
import com.melravel.libs.ui.animation.Tween

@Composable
fun TcSegmentedButtonIndicator(
    width: Dp,
    offsetX: Dp,
    thickNessType: TcSegmentButtonIndicatorThickNessType = TcSegmentButtonIndicatorThickNessType.Fill,
    color: Color = Color.Red,
    shape: Shape = CircleShape,
    shadowColor: Color = Color.Transparent,
    animationSpec: AnimationSpec<Dp> = Tween.default<Dp>(),
) {
    // Width and offset are animated as two states, but because they share one spec, a new
    // selection moves and resizes the indicator in step.
    val animatedWidth by animateDpAsState(
        targetValue = width,
        animationSpec = animationSpec,
    )

    val animatedOffsetX by animateDpAsState(
        targetValue = offsetX,
        animationSpec = animationSpec,
    )

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .offset(
                x = animatedOffsetX,
            ),
        contentAlignment = Alignment.BottomStart,
    ) {
        val modifier = Modifier
            .dropShadow(
                shape = shape,
                color = shadowColor,
                offsetY = 0.dp,
                offsetX = 0.dp,
                blur = 8.dp,
            )
            .width(animatedWidth)
            .let {
                // Custom gives a fixed height that the outer box aligns to the bottom, while Fill
                // stretches the indicator to the full height.
                when (thickNessType) {
                    is TcSegmentButtonIndicatorThickNessType.Custom -> it.height(thickNessType.value)
                    is TcSegmentButtonIndicatorThickNessType.Fill -> it.fillMaxHeight()
                }
            }
            .background(
                color = color,
                shape = shape,
            )

        Box(modifier = modifier)
    }
}
