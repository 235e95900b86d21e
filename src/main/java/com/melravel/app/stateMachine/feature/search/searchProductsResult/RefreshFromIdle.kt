/*
 * Handles Refresh while Idle by switching to a Refreshing state. The Refresh action's content is
 * never read.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultAction.Refresh
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Idle
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable

/**
 * Every Idle value maps to the same literal keyword, so any step that reads the Refreshing keyword
 * gets that literal rather than a user query.
 */
internal fun refreshFromIdle(
    action: Refresh,
    state: State<Idle>,
) = state.override {
    // dummy state
    Stable.Refreshing(
        "dummyRefreshKeyWord"
    )
}
