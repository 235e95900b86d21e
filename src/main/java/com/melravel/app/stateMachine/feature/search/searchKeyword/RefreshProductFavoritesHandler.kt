/*
 * Handles a favorites-refresh action by calling refreshProductFavorites on the stable state.
 * Nothing from the action itself is read.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.refreshProductFavoritesHandler(
    favorites: SearchKeywordAction.RefreshProductFavorites,
    state: State<SearchKeywordState.Stable>,
) = state.refreshProductFavorites()
