/*
 * Handles a Paging state by passing it to the machine's loadMore and returning whatever change
 * that suspend call produces.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable

internal suspend fun SearchProductsResultStateMachine.loadMorePaging(
    state: State<Stable.Paging>,
) = loadMore(state)
