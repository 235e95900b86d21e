package com.melravel.app.ui.common.scrollView

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.loading.MsFrameLoadingAnimation
import com.melravel.app.ui.common.loading.MsLoadingType
import com.melravel.app.ui.common.loading.MsPagingLoading
import com.melravel.app.ui.common.loading.MsPullToRefreshLoading
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll
import kotlin.math.max

@Composable
fun MsScrollColumn(
    // === 1. 기본 레이아웃 설정 ===
    contentPadding: PaddingValues = PaddingValues(),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,

    // === 2. 스크롤 & 오버스크롤 상태 ===
    scrollState: ScrollState,
    scrollType: TcOverScrollType? = TcOverScrollType.DEFAULT,
    bounceThreshold: Dp = 40.sdp,
    refreshTriggerThreshold: Dp = 100.sdp,

    // === 3. 기능별 활성화 옵션 (Gatekeeper) ===
    canBounce: Boolean = true,
    canRefresh: Boolean = true,
    canLoad: Boolean = true,
    canScroll: Boolean = true,

    // 사용자가 원하면 스크롤바를 명시적으로 표시할 수 있습니다. (기본값: false)
    showScrollbar: Boolean = false,

    // === 4. 상태 플래그 (Controller용) ===
    isRefreshing: Boolean = false,
    isLoading: Boolean = false,
    showRefreshIndicator: Boolean = true,

    // === 5. 콜백 (Event Handler) ===
    onBounce: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},

    // =========================================================================
    // 6. UI Content (Slot)
    // = @Composable ColumnScope.() -> Unit = 람다 컴포저블 UI 컨텐츠를 전달함
    // 전달 받은 값을 해당 컨테이너의 자식으로 배치하는 형태로 사용한다.
    // ex) Column , Row , Box 등등의 UI 요소를 자식으로 배치하는 형태로 사용
    // =========================================================================
    content: @Composable ColumnScope.() -> Unit
) {
    // This holds the last offset reported by tcOverScroll. Both the indicator height and the
    // column shift read it, so they recompose together.
    val pullOffset = remember { mutableFloatStateOf(0f) }

    val springSpec = spring<Float>(stiffness = Spring.StiffnessMediumLow)

    // tcOverScroll sits on the outer Box, so drag handling covers the indicator and the column
    // alike.
    Box(
        // -----------------------------------------------------------------
        // Box를 사용하는 이유 -> 스크롤 바에 대한 위치를 컨텐츠에 대해서 독립
        // 적으로 위치 시키기 위해서 사용한다.
        // View Scope 시작
        // -----------------------------------------------------------------
        modifier = Modifier
            .fillMaxSize()
            .tcOverScroll(
                scrollState = scrollState,
                scrollType = scrollType ?: TcOverScrollType.DEFAULT,
                orientation = Orientation.Vertical,

                canBounce = canBounce,
                canRefresh = canRefresh,
                canLoad = canLoad,
                isRefreshing = isRefreshing,
                isLoading = isLoading,

                bounceThreshold = bounceThreshold,
                refreshTriggerThreshold = refreshTriggerThreshold,
                animationSpec = springSpec,

                onOverscroll = { offset -> pullOffset.floatValue = offset },
                onRefresh = onRefresh,
                onLoad = onLoadMore,
                onBounce = onBounce
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // -----------------------------------------------------------------
        // Box 컨테이너 안에 스페이스 사용
        // (1) 스크롤 가능한 자식 컨테이너
        // -----------------------------------------------------------------

        // 상단 로딩 인디케이터
        // isRefreshing 인 상태이거나
        // drag 이동 시 (pullOffset > 0)
        if (showRefreshIndicator) {
            // The indicator height follows the pull distance through the same toSdp conversion as
            // the column offset, so it fills exactly the gap the content moves down. Negative
            // offsets from pulling up are clamped to zero height.
            val refreshIndicatorModifier = Modifier
                .fillMaxWidth()
                // 로딩 인디케이터 오프셋 위치 적용 (contentPadding 의 상단 패딩만큼)
                .offset(y = contentPadding.calculateTopPadding())
                .height(pullOffset.floatValue.coerceAtLeast(0f).toSdp())
            // With canRefresh off the indicator stays hidden even when showRefreshIndicator is
            // true.
            MsPullToRefreshLoading(
                modifier = refreshIndicatorModifier,
                enabled = canRefresh
            ) {
                // The animation shows while a refresh runs or while the user is still pulling
                // down.
                MsFrameLoadingAnimation(
                    type = MsLoadingType.PullToRefresh,
                    isAnimating = isRefreshing || (pullOffset.floatValue > 0),
                )
            }
        }

        // 스크롤 가능한 자식 요소
        // 하 ---> 상 (verticalScroll)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(
                    state = scrollState,
                    enabled = canScroll
                )
                .padding(contentPadding)
                .offset(y = pullOffset.floatValue.toSdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment
        ) {

            // Slot 영역
            // 여기서 컨테이너의 자식 구성 요소 (문법, slot UI 영역)
            content()

            // 스크롤 맨 아래 단계에서 무한 스크롤 작동
            MsPagingLoading(
                isVisible = canLoad && isLoading
            )
        }

        // -----------------------------------------------------------------
        // (2) 스크롤바 표시 (자식 컨테이너 위에)
        // -----------------------------------------------------------------
        if (showScrollbar) {
            // 컨테이너의 끝(우측)으로 정렬하면서 세로 방향 드래그바 표시
            VerticalScrollbar(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                state = scrollState
            )
        }
    } // Box
}

// ----------------------------------------------------------------------------------
// (3) 스크롤바(스크롤 바 이동 바) 모션 구현하는 컴포저블
// ----------------------------------------------------------------------------------
@Composable
private fun VerticalScrollbar(
    modifier: Modifier = Modifier,
    state: ScrollState
) {
    // This is read during composition, so a change in scrolling recomposes and redraws the thumb
    // with the new alpha.
    val isScrolling = state.isScrollInProgress

    // 전체 콘텐츠 대비 보이는 화면 영역의 비율 (thumb 길이, 최소 0.1)
    val scrollThumbRatio = remember {
        derivedStateOf {
            // viewportSize -> 실제 보는 화면 영역 크기
            val viewportSize = state.viewportSize.toFloat()
            // The scroll range is the full content height: maxValue plus the viewport. For
            // example, a viewport of 800 and a maxValue of 1200 give a range of 2000 and a thumb
            // ratio of 0.4. The 0.1 floor keeps very long content visible: 100 / 5000 = 0.02 is
            // raised to 0.1.
            val scrollRange = state.maxValue + viewportSize

            // Before the first layout the viewport is 0, so this guard avoids dividing by zero and
            // draws a full-height thumb.
            if (scrollRange == 0f || viewportSize == 0f) 1f
            else max(0.1f, (viewportSize / scrollRange).coerceIn(0f, 1f))
        }
    }

    // 스크롤 이동 바 오프셋
    // 스크롤 씀(thumb)의 시작점 비율
    val scrollThumbAlphaRatio = remember {
        // The scroll fraction is scaled by (1 - thumb ratio) so the thumb's bottom edge meets the
        // track end. With a ratio of 0.4 at the end of scroll, the offset is 0.6 of the track and
        // the thumb ends at 1.0.
        derivedStateOf {
            // A maxValue of 0 means the content cannot scroll, so the thumb stays at the top
            // instead of dividing by zero.
            if (state.maxValue == 0) 0f
            else (state.value.toFloat() / state.maxValue).coerceIn(0f, 1f) * (1f - scrollThumbRatio.value)
        }
    }

    Box(
        modifier = modifier
            .width(8.sdp)
            .padding(horizontal = 2.sdp, vertical = 4.sdp)
            // withContent : Modifier 체이닝 중간에서 기존 넷어 UI를 직접 그리는 명령
            // 이 문법으로 기존에 위젯에 커스텀 하게 그리기
            .drawWithContent {
                // The content is drawn first so the thumb paints on top of it.
                drawContent()

                // 람다.. 내부에서 스크롤바 그리기
                val trackHeight = size.height
                // size.height here is the track after the vertical padding, so both ratios scale
                // to the padded track.
                val thumbHeight = trackHeight * scrollThumbRatio.value
                val thumbOffset = trackHeight * scrollThumbAlphaRatio.value

                // 스크롤이 활성화 되어 있을 때, 스크롤바 알파값 채도 조정
                val alpha = if (isScrolling) 0.8f else 0.4f
                // Both branches use gray, so only the alpha (0.8 while scrolling, 0.4 idle)
                // differs.
                val thumbColor = if (isScrolling) Color.Gray.copy(alpha = alpha)
                else Color.Gray.copy(alpha = alpha)

                drawRoundRect(
                    color = thumbColor,
                    topLeft = Offset(x = 0f, y = thumbOffset),
                    size = Size(width = size.width, height = thumbHeight),
                    cornerRadius = CornerRadius(4.dp.toPx())
                )
            }
    )

}
