/*
 * Defines the contract for the product search top screen as one sealed interface with four facets:
 * UI callbacks for user actions, state management over SearchKeywordState and SearchKeywordEvent,
 * a guarded modal with an error callback, and a guarded sheet. Base joins all four on top of
 * TcGuardComponent, configured with this screen's modal and sheet config classes. Concrete screens
 * extend Base and must supply the screen key, back handling and search-text clearing.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.runtime.Composable

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordEvent
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * Because the interface is sealed, its direct subtypes must sit in this package and module, so a
 * when over them can be exhaustive.
 */
sealed interface SearchProductsTopComponent {
    interface UI : SearchProductsTopComponent {

        fun onSearchClicked()

        fun onRefineSearchClicked()

        fun onSearchByBrandClicked()

        fun onSearchByCategoryClicked()

        fun onNewsClicked()

        fun onCartClicked()

        fun onSearchProductsForFilter(
            condition: ProductSearchCondition.Filter
        )

        fun onSearchProductsForKeyWord(
            keyWord: String
        )

        fun onProductClicked(
            productId: String,
            primaryImgUrl: String,
            uniqueTransitionKey: String
        )

        fun onRecommendMoreClicked(title: String)

        fun onFavoriteToggle(productId: String)

        fun onRetryClicked()

        fun onSearchHistoryClearClicked(keyword: String)

        fun onSearchHistoryAllClearClicked()

        fun onSearchTextChanged(text: String)
        fun onSearchHistoryClicked(keyword: String)
        /**
         * Receives both the query the user typed and the suggestion they picked, so an
         * implementation can use either.
         */
        fun onSearchSuggestionClicked(
            query: String,
            suggestion: String
        )

        fun onHotWordClicked(hotWord: GvSearchTop.HotWord)

        /**
         * Called by the list when it nears its end and more items may be paged in.
         */
        fun onLoadMore()
    }

    interface State :
        TcStateManagementComponent<SearchKeywordState, SearchKeywordEvent>,
        SearchProductsTopComponent

    interface Modal : TcGuardModalComponent<SearchProductsChild.Modal>, SearchProductsTopComponent {
        /**
         * Receives the AppException that the error modal was shown for.
         */
        fun onErrorClicked(exception: AppException)
    }

    interface Sheet : TcGuardSheetComponent<SearchProductsChild.Sheet>, SearchProductsTopComponent
    abstract class Base :
        TcGuardComponent<SearchProductsConfig>(
            {
                modalClass = SearchProductsConfig.Modal::class
                sheetClass = SearchProductsConfig.Sheet::class
            }
        ),
        UI,
        State,
        Modal,
        Sheet {
        // Each concrete screen must provide this key; Base itself never reads it.
        abstract val screenUniqueKey: String

        @Composable
        override fun eventHandler() {
            // The qualified super call takes the event handling inherited through State rather
            // than from any other supertype.
            super<State>.eventHandler()
        }

        // These two are declared only on Base, not on UI, so only code holding a Base can call
        // them.
        abstract fun onBackClicked()
        abstract fun clearSearchText()
    }
}
