/*
 * Declares the contract for the checked-items screen in four parts. UI takes user actions, State
 * couples the screen to CheckedItemsListState and CheckedItemsListEvent, and Modal and Sheet are
 * guard components typed to this screen's children. Base joins all four on top of
 * TcGuardComponent, keyed by CheckedItemsListConfig, and leaves screenUniqueKey to concrete
 * subclasses.
 */
package com.melravel.app.ui.components.screen.checkedItems

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListEvent
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface CheckedItemsListComponent {

    /**
     * User-driven callbacks; these take plain values rather than events or state.
     */
    sealed interface UI : CheckedItemsListComponent {
        fun onCartClicked()

        fun onNotificationClicked()

        fun onBackClicked()

        fun onSearchProductsButtonClicked()

        /**
         * The three arguments match the fields of
         * CheckedItemsListComponentEvent.Feature.ProductDetail.
         */
        fun onProductDetailsClicked(
            productId: String,
            primaryImgUrl: String,
            uniqueTransitionKey: String,
        )

        /**
         * Acts on one product by id, unlike onFavoriteClicked, which takes no argument.
         */
        fun onFavoriteToggle(productId: String)

        fun onFavoriteClicked()
    }


    /**
     * Load, refresh and retry belong here, beside state management, rather than in UI.
     */
    sealed interface State : TcStateManagementComponent<CheckedItemsListState, CheckedItemsListEvent>,
        CheckedItemsListComponent {
        fun onLoadClicked()

        fun onRefreshClicked()

        fun onRetryClicked()
    }

    /**
     * The exception is passed in by the caller, so the handler does not read it from state.
     */
    sealed interface Modal : TcGuardModalComponent<CheckedItemsListChild.Modal>, CheckedItemsListComponent {
        fun onErrorClicked(exception: AppException)
    }

    sealed interface Sheet : TcGuardSheetComponent<CheckedItemsListChild.Sheet>, CheckedItemsListComponent

    // Registers the config types used for modal and sheet navigation.
    abstract class Base :
        TcGuardComponent<CheckedItemsListConfig>({
            modalClass = CheckedItemsListConfig.Modal::class
            sheetClass = CheckedItemsListConfig.Sheet::class
        }),
        UI, State, Modal, Sheet {

        // Every concrete subclass must supply this key.
        abstract val screenUniqueKey: String
        @Composable
        override fun eventHandler() {
            super<State>.eventHandler()
        }
    }
}
