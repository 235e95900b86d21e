/*
 * Side effects that run on entering Stable: a page view is logged at most once, then cart info and
 * the notification badge are refreshed.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState.Stable

internal suspend fun SearchProductsResultStateMachine.onStableEntered(
    state: Stable,
) {
    // The flag lives on the machine, so re-entering Stable sends no second page view.
    if (hasLoggedPageView.not()) {
        hasLoggedPageView = true
        zalvinixLogger.sendSearchResultPageView()
    }

    refreshCartInfo()
    refreshNotificationBadge()
}
