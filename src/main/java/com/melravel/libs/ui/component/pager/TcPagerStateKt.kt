package com.melravel.libs.ui.component.pager

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.melravel.libs.ui.animation.Tween

import kotlinx.coroutines.delay

/**
 * Melravel-UI 에서 지원하는 PagerState 입니다.
 * 현재 또는 기본적으로 사용하고 있는 기본 PagerState 와 다른 점은
 * [pageCount] 가 아닌 [size] 를 사용하고, 무한 스크롤에 따른 페이지 스크롤링에서 일정 횟수 스크롤 한 이후에 pager index를 기본 값으로
 * 리셋 해줍니다.
 */
@Composable
fun rememberTcPagerState(
    initialPage: Int = 0,
    size: Int,
    canLoop: Boolean,
    canAutoPaging: Boolean,
    autoPagingInterval: Long = 3000L,
    animationSpec: AnimationSpec<Float> = Tween.default(),
): TcPagerState {
    // Looping is turned off for a single page.
    val state = rememberTcPagerState(
        initialPage = initialPage,
        pageCount = size,
        canLoop = canLoop && size > 1,
        initialPageOffsetFraction = 0.0F,
    )

    // 현재 드래그중인지 아닌지 확인
    val isDraggedState = state.interactionSource.collectIsDraggedAsState()

    // Keyed on drag state, pager state, size and canAutoPaging: a drag cancels the loop, and
    // releasing restarts it with a full interval wait.
    LaunchedEffect(isDraggedState.value, state, size, canAutoPaging) {
        if (!canAutoPaging || size < 2) return@LaunchedEffect
        if (isDraggedState.value) return@LaunchedEffect

        while (true) {
            delay(autoPagingInterval)
            state.animateScrollToPage(state.currentPage + 1, 0f, animationSpec)
            // Resetting after each step keeps currentPage within resetThreshold of baseIndex.
            if (state.shouldLoopReset()) {
                state.reset()
            }
        }

    }
    return state
}

/**
 * 최대한 기본 Pager와 유사하게 사용하기 위해 기본 PagerState와 유사하게 세팅
 */
@Composable
fun rememberTcPagerState(
    initialPage: Int = 0,
    pageCount: Int,
    canLoop: Boolean = false,
    initialPageOffsetFraction: Float = 0F,
): TcPagerState {
    // Keyed only on pageCount and canLoop; later initialPage changes don't recreate the state.
    return remember(pageCount, canLoop) {
        TcPagerState(
            initialPage = initialPage,
            currentPageOffsetFraction = initialPageOffsetFraction,
            actualPageCount = pageCount,
            canLoop = canLoop,
        )
    }
}
