/*
 * A footer that slides down out of its own clipped area when hidden and back up when shown. The
 * visibility flag drives an animated fraction, and the measure policy reads that fraction while
 * placing, offsetting the content by its height plus the bottom padding. The first animation waits
 * for a start delay, and later ones start at once.
 */
package com.melravel.libs.ui.component.footer

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.ui.animation.Tween

import kotlin.math.roundToInt

@Composable
fun TcFloatingFooter(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    isVisible: Boolean = true,
    firstAnimationDelay: Int = 300,
    content: @Composable BoxScope.() -> Unit
) {

    // Stays true until the first animation finishes. The animation starts at its first target, so
    // the delay applies to the first real change of isVisible.
    val firstAnimPlaying = remember { mutableStateOf(true) }

    // Fraction of the footer height to shift it down: 0 is fully shown, 1 is fully hidden.
    val translateY by animateFloatAsState(
        targetValue = when(isVisible) {
            true -> 0f
            else -> 1f
        },
        animationSpec = Tween.default(
            delayMillis = when(firstAnimPlaying.value) {
                true -> firstAnimationDelay
                else -> 0
            }
        ),
        finishedListener = {
            firstAnimPlaying.value = false
        }
    )

    // Rebuilt only when the padding changes; translateY is read through its state during
    // placement, so the animation moves the content without a new policy.
    val measurePolicy = remember(contentPadding) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Only the first child is measured, with the incoming constraints unchanged.
                val contentPlaceable = measurables.firstOrNull()?.measure(constraints)

                // Only the bottom padding counts; the other sides are ignored.
                val paddingRaw = contentPadding.calculateBottomPadding().toPx().roundToInt()
                val contentPlaceableHeight = contentPlaceable?.height.toSafeInt()

                // For example, content 120 px tall with 16 px bottom padding gives 136.
                val contentFullOffset = contentPlaceableHeight + paddingRaw

                // The height stays fixed while animating, so the footer keeps its space even when
                // hidden.
                return layout(width = constraints.maxWidth, height = contentFullOffset) {
                    if (contentPlaceable != null) {
                        // At 0.5 the content moves down 68 px of 136; at 1 it sits below the box
                        // and is clipped.
                        val contentOffsetRaw = (contentFullOffset * translateY).roundToInt()
                        contentPlaceable.place(
                            x = 0,
                            y = contentOffsetRaw
                        )
                    }
                }
            }

        }
    }

    Layout(
        content = {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                content.invoke(this)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .clipToBounds(),
        measurePolicy = measurePolicy
    )
}
