/*
 * Replaces a Refreshing state with Loading. The Refreshing keyword is not carried over, so nothing
 * that starts from Loading receives it.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Loading
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable

internal fun refreshingToLoading(
    state: State<Stable.Refreshing>,
) = state.override { Loading }
