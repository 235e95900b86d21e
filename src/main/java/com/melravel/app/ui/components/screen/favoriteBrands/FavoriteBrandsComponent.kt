/*
 * Declares the contract for the favorite-brands screen component, split into three facets. State
 * drives a state machine over FavoriteBrandsState and FavoriteBrandsEvent and takes refresh, retry
 * and favorite-toggle input. UI takes the header navigation clicks, and Modal handles errors
 * through a guard modal. Base joins all three onto a TcGuardComponent set up with the modal config
 * class.
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsEvent
import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface FavoriteBrandsComponent {
    /**
     * Input that changes data goes here rather than in UI, so it can become state-machine events.
     */
    interface State : TcStateManagementComponent<FavoriteBrandsState, FavoriteBrandsEvent>, FavoriteBrandsComponent {
        fun onRefreshClicked()

        fun onRetryClicked()

        /**
         * The brand whose favorite flag should flip is passed in whole.
         */
        fun onToggleFavoriteState(brand: MsBrand)
    }

    interface UI : FavoriteBrandsComponent {
        fun onBackClicked()

        fun onSearchClicked()

        fun onNotificationClicked()

        fun onCartClicked()
    }

    /**
     * The modal child type is FavoriteBrandsChild.Modal, and errors arrive as AppException.
     */
    interface Modal : TcGuardModalComponent<FavoriteBrandsChild.Modal>, FavoriteBrandsComponent {
        fun onErrorClicked(exception: AppException)
    }

    /**
     * The TcGuardComponent block sets modalClass to FavoriteBrandsConfig.Modal::class, so modal
     * configs are told apart by that sealed type.
     */
    abstract class Base :
        FavoriteBrandsComponent,
        State,
        UI,
        TcGuardComponent<FavoriteBrandsConfig>(
        { modalClass = FavoriteBrandsConfig.Modal::class },
    ),
        Modal
}
