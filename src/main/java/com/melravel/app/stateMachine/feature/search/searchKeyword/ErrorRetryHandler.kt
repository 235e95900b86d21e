/*
 * Handles a retry from the error state by replacing it with Loading. The typed search text is
 * kept, and both badge counts come from the machine's latest cached values. Loading is the state
 * that LoadingSearchTopInfoHandler takes as input.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ErrorRetryHandler(private val machine: SearchProductsTopStateMachine) {

    operator fun invoke(
        retry: SearchKeywordAction.Retry,
        state: State<SearchKeywordState.Error>,
    ): ChangedState<SearchKeywordState> {
        return state.override {
            SearchKeywordState.Loading(
                searchText = state.snapshot.searchText,
                cartBadgeCount = machine.latestCartBadgeCount,
                notificationBadgeCount = machine.latestNotificationBadgeCount,
            )
        }
    }

}
