/*
 * Lists the inputs the coordinate detail flow accepts as a sealed set, so a handler's when can
 * cover every action without an else branch.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CoordinateDetailAction : TcAction {
    data object Initialize : CoordinateDetailAction

    data object Refresh : CoordinateDetailAction

    /**
     * Carries the resulting favorite flag rather than a toggle request, together with the product
     * it applies to.
     */
    data class ApplyFavoriteFromSheet(
        val productId: String,
        val isProductFavorite: Boolean
    ) : CoordinateDetailAction

    data object RefreshProductFavorites : CoordinateDetailAction

    data object Retry : CoordinateDetailAction

    /**
     * This nested sealed group lets a handler match any favorite toggle at once, then branch on a
     * coordinate code or a staff code.
     */
    sealed interface ToggleFavoriteState : CoordinateDetailAction {

        data class Coordinate(internal val coordinateCode: String) : ToggleFavoriteState

        data class Staff(internal val staffCode: String) : ToggleFavoriteState
    }
}
