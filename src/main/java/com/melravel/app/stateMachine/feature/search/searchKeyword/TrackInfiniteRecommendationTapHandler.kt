/*
 * Handles a recommendation tap by passing only the tapped product id to
 * trackInfiniteRecommendationTap on the stable state.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.trackInfiniteRecommendationTapHandler(
    tap: SearchKeywordAction.TrackInfiniteRecommendationTap,
    state: State<SearchKeywordState.Stable>,
) = state.trackInfiniteRecommendationTap(tap.productId)
