/*
 * Handles the favorite-from-sheet action by passing its product id and favorite flag to the Stable
 * state's applyFavoriteFromSheet and returning that change unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun SearchProductsTopStateMachine.handleApplyFavoriteFromSheet(
    sheet: SearchKeywordAction.ApplyFavoriteFromSheet,
    state: State<SearchKeywordState.Stable>,
): ChangedState<SearchKeywordState> =
    state.applyFavoriteFromSheet(
        sheet.productId,
        sheet.isProductFavorite,
    )
