/*
 * Sends the search page view and two AppsFlyer view events when a Stable state is handled, each
 * guarded by its own flag on the state machine so it fires once.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.logEvent

internal suspend fun SearchProductsTopStateMachine.handleStableStateLogging(
    stable: SearchKeywordState.Stable,
) {
    if (!hasLoggedPageView) {
        // The flag is set before sending, so if the send throws, later Stable states still skip
        // this event rather than retry it.
        hasLoggedPageView = true
        zalvinixSendPageViewUseCase.sendNativePageView("検索画面")
    }
    if (!hasLoggedDiscoveryView) {
        hasLoggedDiscoveryView = true
        logAppsFlyerEventsUseCase.logEvent("af_discovery_view")
    }
    if (!hasLoggedRecommendView) {
        hasLoggedRecommendView = true
        logAppsFlyerEventsUseCase.logEvent("af_recommend_view")
    }
}
