/*
 * Extends Compose's PagerState so that it pages over a virtual range from TcPagerConfig: it starts
 * at baseIndex + initialPage and reports config.capacity as its page count. The real item index is
 * derived by subtracting baseIndex and wrapping with mod. reset moves back near baseIndex while
 * keeping the same real index, and callers use shouldLoopReset to decide when to call it.
 */
package com.melravel.libs.ui.component.pager

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import kotlin.math.abs

class TcPagerState(
    initialPage: Int,
    currentPageOffsetFraction: Float,
    actualPageCount: Int,
    canLoop: Boolean,
    private val config: TcPagerConfig = TcPagerConfig(actualPageCount, canLoop),
) : PagerState(
    currentPage = config.baseIndex + initialPage,
    currentPageOffsetFraction = currentPageOffsetFraction,
) {
    val actualPageCount: Int = actualPageCount
    val canLoop: Boolean = canLoop

    val currentIndex: Int
        get() = getCurrentIndex()

    private val pageCountState: State<Int> = derivedStateOf { config.capacity }

    override val pageCount: Int
        get() = pageCountState.value

    /**
     * 무한 스크롤 상태를 리셋하여 pager index를 기본값으로 재설정합니다.
     */
    fun reset() {
        val currentActualIndex = getCurrentIndex()
        // The offset is dropped to 0f, so the pager lands exactly on the page for the same real
        // item.
        requestScrollToPage(config.baseIndex + currentActualIndex, 0f)
    }

    /**
     * resetThreshold 값보다 더 많이 이동했는지 체크하기
     */
    fun shouldLoopReset(): Boolean {
        // abs makes drift in either direction count, so scrolling backward also triggers a reset.
        val estimatedReset =
            abs(currentPage - config.baseIndex) > config.resetThreshold
        return estimatedReset
    }

    fun getCurrentIndex(
        current: Int = currentPage
    ): Int {
        // mod keeps the result non-negative. For example, with baseIndex 100 and 3 items, page 98
        // gives -2 mod 3 = 1.
        return (current - config.baseIndex).mod(actualPageCount)
    }

    suspend fun animateTo(
        page: Int,
        pageOffsetFraction: Float = 0f,
        animationSpec: AnimationSpec<Float> = spring(),
    ) {
        // The target moves by the index difference only. For example, at page 104 (index 1) with
        // page 0 requested, the gap is 1, so the target is 103.
        val gap = getCurrentIndex() - page
        val targetPage: Int = currentPage - gap
        animateScrollToPage(targetPage, pageOffsetFraction, animationSpec)
    }

    companion object {

        private const val MIN_PAGE_OFFSET = -0.5f
        private const val MAX_PAGE_OFFSET = 0.5f

        /**
         * 화면 회전과 같은 상태 복원을 위해 필요한 Saver 입니다.
         * PagerState 생성자의 매개변수 값을 저장합니다.
         */
        internal val Saver: Saver<TcPagerState, *> = listSaver(
            save = {
                listOf(
                    it.getCurrentIndex(),
                    it.actualPageCount,
                    it.currentPageOffsetFraction.coerceIn(MIN_PAGE_OFFSET, MAX_PAGE_OFFSET),
                    it.canLoop,
                )
            },
            restore = {
                TcPagerState(
                    initialPage = it[0] as Int,
                    actualPageCount = it[1] as Int,
                    currentPageOffsetFraction = it[2] as Float,
                    canLoop = it[3] as Boolean,
                )
            },
        )
    }

}
