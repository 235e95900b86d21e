package com.melravel.libs.ui.component.loading

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color

import com.melravel.libs.ui.component.loading.base.LocalTcLoadingTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * PullToRefresh 로딩
 * - 스크롤 당겨 로딩
 *
 * @param modifier
 * @param enabled 표시 여부
 * @param isRefreshing 새로고침 중 여부 true 시 알파값을 1로 고정
 * @param currentValue 값. 범위 0f ~ maxValue
 * @param maxValue 최댓값
 * @param color 로딩 아이콘 색
 * @param content 로딩 제작
 */
@Composable
fun TcPullToRefreshLoading(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isRefreshing: Boolean,
    currentValue: Float = 0f,
    maxValue: Float = 1f,
    color: Color = LocalTcLoadingTheme.current.color,
    content: @Composable () -> Unit = defaultLoadingContent(
        isRefreshing = isRefreshing,
        indicatorColor = color,
    )
) {
    // Returning before any state is created means nothing is drawn, and re-enabling starts the
    // fade fresh.
    if (!enabled) return

    // While refreshing, the content stays fully opaque. Otherwise the pull ratio is clamped to
    // 0..1, e.g. currentValue 0.5 with maxValue 2 gives 0.25.
    val alpha = remember(isRefreshing, currentValue, maxValue) {
        if (isRefreshing) 1f
        else (currentValue / maxValue).coerceIn(0f, 1f)
    }

    // Smooths sudden jumps, such as snapping to 1 when a refresh starts.
    val animatedAlpha by animateFloatAsState(alpha)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .alpha(animatedAlpha)
            .clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

private fun defaultLoadingContent(
    isRefreshing: Boolean,
    indicatorColor: Color,
): @Composable () -> Unit {
    return {
        TcLoadingAnimation(
            size = 21.sdp,
            strokeWidth = 2.sdp,
            color = indicatorColor,
            isAnimating = isRefreshing,
        )
    }
}
