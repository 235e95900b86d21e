/*
 * Builds a horizontally scrolling row whose content follows an over-scroll effect on the outer
 * Box. The over-scroll modifier reports its drag distance through a callback into a remembered
 * float state, and the inner Row reads that state to shift its children sideways. One ScrollState
 * drives both the modifier and the Row's horizontalScroll, so the two stay in step. Optional
 * divider lines are drawn over the content at either edge.
 */
package com.melravel.libs.ui.component.scrollView

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

/**
 * The caller must supply scrollState; a null scrollType falls back to DEFAULT, and the modifier
 * parameter is applied to the inner Row, not the Box.
 */
@Composable
fun TcScrollRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    scrollType: TcOverScrollType? = TcOverScrollType.DEFAULT,
    canBounce: Boolean = true,
    canScroll: Boolean = true,
    onBounce: () -> Unit = {},
    scrollDividerStart: Boolean = false,
    scrollDividerEnd: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // Horizontal over-scroll distance reported by the over-scroll modifier
    val overOffset = remember { mutableFloatStateOf(0F) }
    // Refresh and load are switched off with zero thresholds, so bouncing is the only over-scroll
    // behavior left.
    Box(
        modifier = Modifier.tcOverScroll(
            scrollState = scrollState,
            scrollType = scrollType ?: TcOverScrollType.DEFAULT,
            orientation = Orientation.Horizontal,
            canBounce = canBounce,
            canRefresh = false,
            canLoad = false,
            isRefreshing = false,
            isLoading = false,
            bounceThreshold = 0.sdp,
            refreshTriggerThreshold = 0.sdp,
            animationSpec = spring(stiffness = 400F),
            onOverscroll = { overOffset.floatValue = it },
            onRefresh = {},
            onLoad = {},
            onBounce = onBounce
        ).drawWithContent {
            // Drawing the content first puts the divider lines on top of the children.
            drawContent()
            // A thin line on each requested edge hints that the row scrolls further.
            val strokeWidth = 1.dp.toPx()
            if (scrollDividerStart) {
                // Centering the line at half the stroke width keeps the whole stroke inside the
                // bounds, e.g. a 2px stroke at x = 1 covers 0 to 2.
                drawLine(ScrollDividerColor, Offset(strokeWidth / 2, 0f), Offset(strokeWidth / 2, size.height), strokeWidth)
            }
            if (scrollDividerEnd) {
                // For a width of 300px and a 2px stroke, x is 299, so the stroke covers 298 to
                // 300.
                val x = size.width - strokeWidth / 2
                drawLine(ScrollDividerColor, Offset(x, 0f), Offset(x, size.height), strokeWidth)
            }
        },
        contentAlignment = Alignment.TopStart,
    ) {

        // Padding comes after horizontalScroll so it scrolls with the items, and the offset comes
        // last so that over-scroll moves the content inside the viewport.
        Row(
            modifier = modifier
                .horizontalScroll(
                    state = scrollState,
                    enabled = canScroll,
                )
                .padding(contentPadding)
                .offset(x = overOffset.floatValue.toSdp()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            content()
        }
    }
}

/**
 * Black at alpha 0x1F, roughly 12% opacity.
 */
private val ScrollDividerColor = Color(0x1F000000)
