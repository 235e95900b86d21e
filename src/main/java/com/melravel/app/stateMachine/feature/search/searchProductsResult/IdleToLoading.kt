/*
 * Turns an Idle state into Loading. The reducer never reads the snapshot, so every Idle value
 * yields the same Loading object.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Idle
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Loading

internal fun idleToLoading(
    state: State<Idle>,
) = state.override { Loading }
