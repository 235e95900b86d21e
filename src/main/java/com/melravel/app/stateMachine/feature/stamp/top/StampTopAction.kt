/*
 * Sealed set of stamp top actions, so a when over StampTopAction can handle all seven cases
 * without an else branch.
 */
package com.melravel.app.stateMachine.feature.stamp.top

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StampTopAction : TcAction {
    data object Load : StampTopAction
    data object Refresh : StampTopAction
    /**
     * Pairs the chosen filters with candidate shop names, each held once.
     */
    data class ApplyFilter(
        val filters: StampTopFilters,
        val candidateShopNames: Set<String>
    ) : StampTopAction

    data class UpdateNotificationBadge(val count: Int) : StampTopAction
    data class UpdateCartBadge(val count: Int) : StampTopAction
    data class ToggleFavorite(val code: String) : StampTopAction
    data class RollbackFavorite(val code: String) : StampTopAction
}
