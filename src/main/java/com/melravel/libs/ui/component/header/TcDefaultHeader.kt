/*
 * Shows a header that slides up and fades out when isVisible becomes false, and slides back and
 * fades in when it becomes true. A fixed spacer, as tall as the top content padding, stays on top
 * in the background color. The caller's content sits below it in a clipped custom layout that
 * shifts it upward by a fraction of its own height. Two float animations drive that fraction and
 * the alpha passed to content.
 */
package com.melravel.libs.ui.component.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.zIndex

import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlin.math.roundToInt

@Composable
fun TcDefaultHeader(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    backgroundColor: Color,
    isVisible: Boolean,
    content: @Composable ColumnScope.(animatedAlpha: Float) -> Unit,
) {
    // The fraction is 0 when visible and 1 when hidden. Placement multiplies it by the content
    // height, so 1 moves the content fully above the clipped area.
    val animatedOffsetY = animateFloatAsState(
        targetValue = if (isVisible) 0f else 1f,
        animationSpec = Tween.default()
    )

    // Runs opposite to the offset. It is handed to content rather than applied here, so the caller
    // decides what fades.
    val animatedAlpha = animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = Tween.default()
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header 누르지 않게 막기
        Spacer(
            modifier = Modifier
                .tcClickable(indication = null) { }
                .zIndex(1f)
                .fillMaxWidth()
                .height(contentPadding.calculateTopPadding())
                .background(color = backgroundColor)
        )

        // Slides the content up by its own height as the header hides
        val measurePolicy = remember(animatedOffsetY) {
            // Reads animatedOffsetY.value only while placing, so animation frames redo placement
            // without remeasuring.
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Only the first child is measured; the layout below supplies exactly one
                    // Column.
                    val placeable = measurables.firstOrNull()?.measure(constraints)
                    val placeableHeight = placeable?.height.toSafeInt()
                    // Reports the full content height throughout, so the header keeps its space
                    // even when hidden and only the drawn content moves.
                    return layout(constraints.maxWidth, placeableHeight) {
                        // With height 200 and offset 0.5, y is -100, and clipToBounds hides the
                        // top half.
                        placeable?.place(
                            x = 0,
                            y = (-placeableHeight * animatedOffsetY.value).roundToInt()
                        )
                    }
                }
            }
        }

        Layout(
            content = {
                Column(
                    modifier = Modifier
                        .tcClickable(indication = null) { }
                        .background(color = backgroundColor),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Reading animatedAlpha.value here recomposes the content on each alpha frame.
                    content.invoke(
                        this,
                        animatedAlpha.value
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds(),
            measurePolicy = measurePolicy
        )
    }
}
