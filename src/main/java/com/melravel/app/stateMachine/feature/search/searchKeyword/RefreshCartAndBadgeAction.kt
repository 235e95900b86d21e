/*
 * Refreshes cart info and then the notification badge on the shared machine; the state argument is
 * not read.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

internal class RefreshCartAndBadgeAction(
    private val machine: SearchProductsTopStateMachine,
) {
    suspend operator fun invoke(state: SearchKeywordState) {
        machine.refreshCartInfo()
        machine.refreshNotificationBadge()
    }
}
