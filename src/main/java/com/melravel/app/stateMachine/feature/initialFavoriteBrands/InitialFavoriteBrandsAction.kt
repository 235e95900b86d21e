package com.melravel.app.stateMachine.feature.initialFavoriteBrands

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * [InitialFavoriteBrandsAction] - actions of the initial favorite brands feature.
 *
 * - [Refresh] : reload the screen
 * - [Retry] : retry after an error
 * - [Complete] : finish the favorite brand selection
 * - [ToggleFavoriteState] : toggle the favorite state of a brand
 */
sealed interface InitialFavoriteBrandsAction : TcAction {

    /**
     * Reloads the screen.
     */
    data object Refresh : InitialFavoriteBrandsAction

    /**
     * Retries after an error.
     */
    data object Retry : InitialFavoriteBrandsAction

    /**
     * Completes the favorite brand selection.
     */
    data object Complete : InitialFavoriteBrandsAction

    /**
     * Toggles the favorite state of the brand with [brandCode].
     */
    data class ToggleFavoriteState(internal val brandCode: String) : InitialFavoriteBrandsAction
}
