/*
 * Draws a vertical scrollbar thumb for a ScrollState inside a narrow padded Box. The thumb's
 * height is the visible share of the content and its top follows scroll progress. The thumb is
 * darker while a scroll is in progress.
 */
package com.melravel.app.ui.components.modal.stampTargetShops

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melravel.libs.ui.utils.layout.responsive.sdp
import kotlin.math.max

/**
 * Scroll Bar (Compose)
 */
@Composable
fun BrandShopsScrollbar(
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {
    // Read during composition, so the thumb alpha switches between 0.8 while scrolling and 0.4 at
    // rest.
    val isScrolling = scrollState.isScrollInProgress

    // 전체 콘텐츠 대비 보이는 영역의 비율 계산
    val thumbHeightFraction by remember {
        derivedStateOf {
            // If nothing is measured yet, this avoids a zero division and draws a full-height
            // thumb.
            if (scrollState.maxValue + scrollState.viewportSize.toFloat() == 0f ||
                scrollState.viewportSize.toFloat() == 0f
            ) {
                1f
            } else {
                val visibleHeight = scrollState.viewportSize.toFloat()
                val totalHeight = scrollState.maxValue + visibleHeight
                val fraction = visibleHeight / totalHeight
                // For example, a viewport of 200 with maxValue 800 gives 200 / 1000 = 0.2. The 0.1
                // floor keeps the thumb visible on very long content.
                max(0.1f, fraction.coerceIn(0f, 1f))
            }
        }
    }

    // 스크롤 위치에 따른 썸 위치 계산
    val scrollOffsetFraction by remember {
        // Progress is scaled by the track left below the thumb. Scrolled 400 of 800 with a 0.2
        // thumb gives 0.5 × 0.8 = 0.4, so the thumb's bottom stops at the track end.
        derivedStateOf {
            // With no scrollable range, the thumb stays at the top and no division by zero occurs.
            if (scrollState.maxValue == 0) {
                0f
            } else {
                (scrollState.value.toFloat() / scrollState.maxValue.toFloat())
                    .coerceIn(0f, 1f) * (1f - thumbHeightFraction)
            }
        }
    }

    Box(
        modifier = modifier
            .width(8.sdp)
            .padding(top = 4.sdp, bottom = 4.sdp, start = 3.sdp, end = 1.sdp)
            .drawWithContent {
                // 먼저 컨텐츠 그리기 (Scroll View)
                drawContent()

                // 스크롤 썸 그리기
                val thumbHeight = size.height * thumbHeightFraction
                // Both fractions apply to the box height after padding.
                val thumbTop = size.height * scrollOffsetFraction

                drawRoundRect(
                    color = Color.Gray.copy(alpha = if (isScrolling) 0.8f else 0.4f),
                    topLeft = Offset(0f, thumbTop),
                    size = Size(size.width, thumbHeight),
                    cornerRadius = CornerRadius(4.dp.toPx())
                )
            }
    )
}
