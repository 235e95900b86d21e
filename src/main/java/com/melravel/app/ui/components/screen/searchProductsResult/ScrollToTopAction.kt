/*
 * Scrolls a lazy list back to its first item when invoked inside a coroutine.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

// 목록을 맨 위 항목으로 스크롤한다
class ScrollToTopAction(private val listState: LazyListState) {
    /**
     * Jumps straight to index 0 without animation.
     */
    suspend operator fun invoke(scope: CoroutineScope) { listState.scrollToItem(0) }
}
