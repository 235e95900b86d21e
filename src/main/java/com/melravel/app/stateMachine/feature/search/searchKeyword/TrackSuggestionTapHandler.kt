/*
 * Handles a suggestion tap by forwarding the tap's query and the chosen suggestion to
 * trackSuggestionTap on the stable state.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.trackSuggestionTapHandler(
    tap: SearchKeywordAction.TrackSuggestionTap,
    state: State<SearchKeywordState.Stable>,
) = state.trackSuggestionTap(tap.query, tap.suggestion)
