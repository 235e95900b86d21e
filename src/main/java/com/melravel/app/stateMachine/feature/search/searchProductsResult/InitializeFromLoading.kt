/*
 * Starts work from Loading by calling the state's initialize extension inside the machine's scope
 * and returning the change it produces.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Loading

internal suspend fun SearchProductsResultStateMachine.initializeFromLoading(
    state: State<Loading>,
) = state.initialize()
