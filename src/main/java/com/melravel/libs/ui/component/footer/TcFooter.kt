/*
 * Shows a full-width footer column whose content slides down out of its own bounds when isVisible
 * is false and back when it turns true. The visibility flag drives an animated fraction, and the
 * custom measure policy reads that fraction on each layout pass to offset where the content is
 * placed.
 */
package com.melravel.libs.ui.component.footer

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlin.math.roundToInt

@Composable
fun TcFooter(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    backgroundColor: Color = Color.Transparent,
    isVisible: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Runs from 0 when visible to 1 when hidden, passing through the values in between during the
    // tween.
    val animatedOffsetY by animateFloatAsState(
        targetValue = if (isVisible) 0f else 1f,
        animationSpec = Tween.default()
    )

    // Shifts the content down by a fraction of its own height, sliding it out when hidden.
    val measurePolicy = MeasurePolicy { measurables, constraints ->
        val placeable = measurables.firstOrNull()?.measure(constraints)
        val height = placeable?.height.toSafeInt()
        // The reported height stays the content height even when hidden, so the footer keeps its
        // space while the content moves.
        layout(constraints.maxWidth, height) {
            // Offset is height times fraction: a 120-pixel column at 0.5 sits 60 pixels down, and
            // at 1 it sits entirely below the box.
            placeable?.place(0, (height.times(animatedOffsetY)).roundToInt())
        }
    }

    // The policy measures only the first child, which here is the single Column.
    Layout(
        modifier = modifier.fillMaxWidth(),
        measurePolicy = measurePolicy,
        content = {
            Column(
                modifier = Modifier
                    .tcClickable(indication = null) { }
                    .background(backgroundColor)
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        }
    )
}
