/*
 * Adapts a TrackSuggestionTap action into a trackSuggestionTap call on the injected
 * BrandDetailStateMachine, forwarding the state, query and tapped suggestion.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailAction.TrackSuggestionTap] 을 처리하는 Handler.
 */
internal class TrackSuggestionTapHandler(
    private val machine: BrandDetailStateMachine
) {
    /**
     * Named arguments keep query and suggestion bound to the matching machine parameters even if
     * their order changes.
     */
    suspend operator fun invoke(
        action: BrandDetailAction.TrackSuggestionTap,
        state: State<BrandDetailState>
    ) = machine.trackSuggestionTap(
        state = state,
        query = action.query,
        suggestion = action.suggestion
    )
}
