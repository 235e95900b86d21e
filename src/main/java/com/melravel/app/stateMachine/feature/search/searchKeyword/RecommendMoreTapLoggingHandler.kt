/*
 * Logs one fixed AppsFlyer event when the recommend-more tap action arrives; neither the action
 * nor the state is read.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.app.appsflyer.useCase.logEvent

internal suspend fun SearchProductsTopStateMachine.handleRecommendMoreTap(
    tap: SearchKeywordAction.TrackRecommendMoreTap,
    stable: SearchKeywordState.Stable,
) {
    logAppsFlyerEventsUseCase.logEvent("af_recommend_more_view")
}
