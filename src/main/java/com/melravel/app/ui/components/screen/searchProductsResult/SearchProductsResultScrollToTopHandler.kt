/*
 * Listens for state machine events and, on ScrollToTop, runs ScrollToTopAction against the given
 * lazy list state in a separate coroutine.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.foundation.lazy.LazyListState
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultEvent
import com.melravel.libs.ui.stateManagement.TcEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 상태기계에서 상단 스크롤 요청이 발생하면 레이지 컬럼을 상단으로 이동한다.
 */
internal class SearchProductsResultScrollToTopHandler(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : suspend (TcEvent) -> Unit {
    override suspend fun invoke(event: TcEvent) {
        if (event is SearchProductsResultEvent.ScrollToTop) {
            // Launching on the supplied scope lets invoke return without waiting for the scroll.
            scope.launch(
                block = { ScrollToTopAction(listState)(this) }
            )
        }
    }
}
