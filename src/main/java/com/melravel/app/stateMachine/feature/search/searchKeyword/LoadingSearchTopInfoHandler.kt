/*
 * Forwards the Loading state unchanged to the machine's loadSearchTopInfoFromLoading, which
 * decides the state that follows Loading.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadingSearchTopInfoHandler(private val machine: SearchProductsTopStateMachine) {

    suspend operator fun invoke(
        state: State<SearchKeywordState.Loading>,
    ): ChangedState<SearchKeywordState> = machine.loadSearchTopInfoFromLoading(state)

}
