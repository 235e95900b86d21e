package com.melravel.libs.ui.component.scrollView

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.melravel.libs.core.extensions.kotlin.toSafeInt

/**
 * 스크롤 뷰 최상단 으로 이동
 */
suspend fun ScrollState.scrollToTop() {
    scrollTo(0)
}

/**
 * 스크롤 뷰 최상단 으로 이동
 */
suspend fun ScrollState.animateScrollToTop() {
    animateScrollTo(0)
}

/**
 * 디바이스 의 중앙으로 스크롤하는 animate
 * @param itemSize: column layout size
 * @param baseOffset: 첫번째 아이템의 top padding 의 size
 * @param deviceSize: device layout size
 */
suspend fun ScrollState.animateScrollToCenter(itemSize: Int, baseOffset: Int, deviceSize: Float) {

    // Positive scrolls forward, negative back. Example: baseOffset 100, itemSize 1000, deviceSize
    // 600, value 50 gives 100 + 200 - 50 = 250.
    val distance = baseOffset + ((itemSize - deviceSize) / 2) - value
    animateScrollBy(distance)


}

/**
 * 스크롤 관련 하여 동작 하는 내용 중에 최상단에 도달 했을 때, 실행할 로직
 */
@Composable
fun ScrollState.onScrollTop(block: () -> Unit) {
    // Reruns on each change of canScrollBackward, so block fires on every arrival at the top,
    // including first composition.
    LaunchedEffect(canScrollBackward) {
        if(!canScrollBackward) {
            block()
        }
    }
}
/**
 * 간단하게 스크롤 가능 여부 체크
 *
 * @receiver ScrollState
 * @return Boolean
 */
fun ScrollState.canScroll(): Boolean {
    // False when content fits the viewport.
    return canScrollForward || canScrollBackward
}

/**
 * 스크롤이 바닥에 도달 했을 때 block 을 실행 (같은 위치에서는 1회만)
 */
@Composable
fun ScrollState.onReachedBottom(
    enabled: Boolean = true,
    isProcessing: Boolean = false,
    block: () -> Unit
) {
    val scrollPosition = derivedStateOf {
        this.value
    }
    val triggeredPosition = remember { mutableStateOf<Int?>(null) }

    // Restarts on enabled, scroll-position or isProcessing changes.
    LaunchedEffect(
        key1 = enabled,
        scrollPosition.value,
        isProcessing
    ) {
        if (!enabled) {
            return@LaunchedEffect
        }
        // 1. 우선 로딩 중인 상태에서는 처리 안 함
        if (isProcessing) {
            return@LaunchedEffect
        }
        // 2. 애초에 스크롤이 생기는 상황이 아닌 경우 검사 필요 없음
        if (!this@onReachedBottom.canScroll()) {
            return@LaunchedEffect
        }
        // 3. 아직 바닥에 도달하지 않은 경우
        if (this@onReachedBottom.canScrollForward
            && scrollPosition.value < triggeredPosition.value.toSafeInt()
        ) {
            // 이전에 트리거 했던 위치보다 현재 위치가 작을 경우,
            // 즉 다시 스크롤을 가장 아래로 내리면 새로 트리거 가능하도록 해 줌
            triggeredPosition.value = null
            return@LaunchedEffect
        }
        // 4. 이제 바닥에 도달한 경우 처리
        if (!this@onReachedBottom.canScrollForward
            && (triggeredPosition.value == null
                    || scrollPosition.value > triggeredPosition.value.toSafeInt())
        ) {
            // Recording the bottom position keeps block to one run while the effect restarts at
            // the same bottom; it re-arms after scrolling back above it or on reaching a lower bottom.
            triggeredPosition.value = scrollPosition.value
            // 강제로 두 번 실행되는 상황에서 1회만 작동하도록 스크롤 위치 트리거 적용
            block()
        }
    }
}
