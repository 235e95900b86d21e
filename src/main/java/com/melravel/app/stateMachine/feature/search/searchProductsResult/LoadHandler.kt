/*
 * Answers a Load action by calling startPaging with the state; no field of the action is used.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State

internal fun SearchProductsResultStateMachine.handleLoad(
    action: SearchProductsResultAction.Load,
    state: State<SearchProductsResultState.Stable>
) = startPaging(state)
