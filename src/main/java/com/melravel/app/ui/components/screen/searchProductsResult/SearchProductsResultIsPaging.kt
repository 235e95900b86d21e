package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState

/**
 * 현재 화면 상태가 추가 페이지 로딩 상태인지 계산한다.
 */
internal class SearchProductsResultIsPaging(
    private val render: SearchProductsResultState.Stable,
) : () -> Boolean {
    /**
     * Only the Paging variant counts. Refreshing and every other Stable state return false.
     */
    override fun invoke(): Boolean = render is SearchProductsResultState.Stable.Paging
}
