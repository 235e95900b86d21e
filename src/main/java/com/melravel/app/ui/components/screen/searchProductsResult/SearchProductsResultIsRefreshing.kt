/*
 * Reports whether the captured Stable state is the Refreshing variant.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState

/**
 * 현재 화면 상태가 새로고침 상태인지 계산한다.
 */
internal class SearchProductsResultIsRefreshing(
    private val render: SearchProductsResultState.Stable,
) : () -> Boolean {
    /**
     * Checks the state fixed at construction, so each new state needs a new instance.
     */
    override fun invoke(): Boolean = render is SearchProductsResultState.Stable.Refreshing
}
