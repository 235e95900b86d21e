/*
 * Draws a full-width header whose content column slides up by its own height and fades as
 * isVisible turns false, and slides back when it turns true. Two float animations follow
 * isVisible: the offset is read by the custom measure policy when it places the column, and the
 * alpha is passed into the content lambda for the caller to apply. The column carries an empty
 * tcClickable handler with indication set to null.
 */
package com.melravel.libs.ui.component.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlin.math.roundToInt

@Composable
fun TcFullScreenHeader(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    backgroundColor: Color,
    isVisible: Boolean,
    content: @Composable ColumnScope.(alpha: Float) -> Unit,
) {
    // 0 when visible and 1 when hidden, as a fraction of the measured height, so 0.5 on a 200px
    // header places the column at y = -100.
    val animatedOffsetY by animateFloatAsState(
        targetValue = if (isVisible) 0f else 1f,
        animationSpec = Tween.default(),
    )
    val animatedAlpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = Tween.default(),
    )
    // Slides the content up by its own height as the header hides; the offset is read at placement time.
    val measurePolicy = MeasurePolicy { measurables, constraints ->
        val measurable = measurables.firstOrNull()
        val placeable = measurable?.measure(constraints)
        val measuredHeight = placeable?.height.toSafeInt()
        // The layout keeps the full measured height even when fully hidden, so the space below is
        // not given back; only the content moves.
        layout(width = constraints.maxWidth, height = measuredHeight) {
            // When hidden, with height 200, the column sits at y = -200, entirely above the
            // layout's bounds.
            placeable?.place(
                x = 0,
                y = (-measuredHeight * animatedOffsetY).roundToInt(),
            )
        }
    }

    // clipToBounds stops the column, placed at a negative y, from drawing over whatever lies above
    // the header.
    Layout(
        modifier = modifier
            .fillMaxWidth()
            .clipToBounds(),
        content = {
            Column(
                modifier = Modifier
                    .tcClickable(indication = null) { }
                    .background(backgroundColor)
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = { content(animatedAlpha) },
            )
        },
        measurePolicy = measurePolicy,
    )
}
