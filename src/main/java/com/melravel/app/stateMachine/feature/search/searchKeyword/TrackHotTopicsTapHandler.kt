/*
 * On a hot-topics tap, logs an AppsFlyer view event, then calls the contents-detail use case with
 * the tapped content code. The result is discarded and the state stays unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.libs.contents.parameter.GetContentsDetailParams

internal suspend fun SearchProductsTopStateMachine.trackHotTopicsTapHandler(
    tap: SearchKeywordAction.TrackHotTopicsTap,
    stable: SearchKeywordState.Stable
) {
    logAppsFlyerEventsUseCase.logEvent("af_search_hottopics_view")
    getContentsDetailUseCase(GetContentsDetailParams(tap.contentCode))
}
