/*
 * Forwards a TrackSuggestionTap action's query and tapped suggestion to the state's
 * trackSuggestionTap and returns that call's result.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsResultStateMachine.handleTrackSuggestionTap(
    action: SearchProductsResultAction.TrackSuggestionTap,
    state: State<SearchProductsResultState.Stable>
) = state.trackSuggestionTap(action.query, action.suggestion)
