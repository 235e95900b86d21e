/*
 * Declares the product list screen's component contract, split by concern: UI click callbacks,
 * keyword-search state handling typed on SearchKeywordState and SearchKeywordEvent, a guarded
 * modal slot with an error callback, and a guarded sheet slot. Base joins all four with
 * TcGuardComponent keyed on ProductListConfig, and leaves the click callbacks, onErrorClicked and
 * back handling to the concrete screen.
 */
package com.melravel.app.ui.components.screen.productList

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordEvent
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface ProductListComponent {

    sealed interface UI : ProductListComponent {

        fun onCartClicked()

        fun onRefineSearchClicked()

        fun onSearchClicked()

        fun onNewsClicked()
    }

    sealed interface State : TcStateManagementComponent<SearchKeywordState, SearchKeywordEvent>,
        ProductListComponent

    sealed interface Modal : TcGuardModalComponent<ProductListChild.Modal> , ProductListComponent {

        fun onErrorClicked(
            exception: AppException
        )
    }

    sealed interface Sheet : TcGuardSheetComponent<ProductListChild.Sheet>, ProductListComponent

    abstract class Base :
        UI,
        State,
        Modal,
        Sheet,
        TcGuardComponent<ProductListConfig>(
            {
                /**
                 * The modal and sheet config types set here are ProductListConfig's Modal and
                 * Sheet. They pair with the ProductListChild.Modal and ProductListChild.Sheet
                 * types that the guard interfaces are typed on.
                 */
                modalClass = ProductListConfig.Modal::class
                sheetClass = ProductListConfig.Sheet::class
            }
        ) {

        @Composable
        override fun eventHandler() {
            // Explicitly uses the event handler inherited through State, the state-management
            // contract.
            super<State>.eventHandler()
        }

        abstract fun onBackClicked()
    }
}
