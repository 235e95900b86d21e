/*
 * Starts a suggestion request for every text change and leaves state untouched; the results arrive
 * later as separate loaded or failed actions.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class SearchTextChangedHandler(
    private val machine: SearchProductsTopStateMachine,
) {
    suspend operator fun invoke(
        changed: SearchKeywordAction.SearchTextChanged,
        state: State<SearchKeywordState>,
    ): ChangedState<SearchKeywordState> {
        // Pre-increment stores the new id and returns it, e.g. 4 becomes 5 and 5 is sent, so older
        // responses carry a stale id.
        val requestId = ++machine.latestSuggestionRequestId
        machine.requestSuggestions(changed.text, requestId)
        return state.noChange()
    }
}
