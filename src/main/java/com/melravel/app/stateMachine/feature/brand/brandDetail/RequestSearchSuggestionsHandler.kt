/*
 * Adapts a RequestSearchSuggestions action into a call on the injected BrandDetailStateMachine,
 * forwarding the state plus the action's query and requestId.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailAction.RequestSearchSuggestions] 를 처리하는 Handler.
 */
internal class RequestSearchSuggestionsHandler(
    private val machine: BrandDetailStateMachine
) {
    /**
     * Named arguments bind query and requestId by name, so reordering the machine's parameters
     * cannot silently swap them.
     */
    suspend operator fun invoke(
        action: BrandDetailAction.RequestSearchSuggestions,
        state: State<BrandDetailState>
    ) = machine.requestSearchSuggestions(
        state = state,
        query = action.query,
        requestId = action.requestId
    )
}
