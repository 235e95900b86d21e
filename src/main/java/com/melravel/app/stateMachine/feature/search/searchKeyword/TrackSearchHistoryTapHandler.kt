/*
 * On a search-history tap, only logs an AppsFlyer view event. Neither the action nor the stable
 * state is read, and the state stays unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.app.appsflyer.useCase.logEvent

internal suspend fun SearchProductsTopStateMachine.trackSearchHistoryTapHandler(
    tap: SearchKeywordAction.TrackSearchHistoryTap,
    stable: SearchKeywordState.Stable
) {
    logAppsFlyerEventsUseCase.logEvent("af_search_history_view")
}
