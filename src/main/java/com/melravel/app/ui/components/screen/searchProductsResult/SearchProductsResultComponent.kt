/*
 * Splits the search results screen's contract into four roles and joins them in one abstract Base.
 * The roles are user actions from the UI, handlers tied to SearchProductsResultState and
 * SearchProductsResultEvent, modal hosting and sheet hosting. Base extends TcGuardComponent,
 * configured with the modal and sheet config classes, so one object fills every role. Callers can
 * depend on just the narrow interface they need.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.runtime.Composable

import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultEvent
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface SearchProductsResultComponent {


    interface UI : SearchProductsResultComponent {
        fun onBackClicked()
        fun onProductClicked(
            productId: String,
            primaryImgUrl: String,
            uniqueTransitionKey: String
        )

        fun onSearchClicked()
        fun onCartClicked()
    }

    /**
     * Handlers here sit beside the state management contract, which fixes the state and event
     * types for this screen.
     */
    interface State :
        TcStateManagementComponent<SearchProductsResultState, SearchProductsResultEvent>,
        SearchProductsResultComponent {

        fun onRetryClicked()
        fun onRemoveCurrentBrand(brandName: String)
        fun onRemoveCurrentCategory(categoryName: String)
        fun onRemoveCurrentKeyword(keyword: String)
        fun onSearchTextChanged(text: String)
        fun onSearchSuggestionClicked(suggestion: String)
        fun onShowClicked(shop: MsShop)
        fun onSortClicked()                           // 정렬 변경
        fun onLoadClicked()
        fun onRefineSearchClicked()
        fun onSearchByBrandClicked()                        // 브랜드 검색
        fun onSearchByCategoryClicked()                     // 카테고리 검색
        fun onDisplaySwitchingClicked()
        fun onNewsClicked()
        fun onSearchHistoryClicked(keyword: String)
        fun onSearchHistoryClearClicked(keyword: String)
        fun onSearchHistoryAllClearClicked()
        fun onFavoriteToggle(productId: String, variationId: String) // 좋아요 클릭
    }

    /**
     * Binds the modal role to SearchProductsResultChild.Modal, so only those variants are typed as
     * this screen's modals.
     */
    interface Modal : TcGuardModalComponent<SearchProductsResultChild.Modal>,
        SearchProductsResultComponent {
        fun onErrorClicked(exception: AppException) // 에러 모달 클릭 처리
    }

    /**
     * Adds no members of its own; it only binds the sheet role to SearchProductsResultChild.Sheet.
     */
    interface Sheet : TcGuardSheetComponent<SearchProductsResultChild.Sheet>,
        SearchProductsResultComponent {

    }

    /**
     * Implements all four roles at once; concrete screens subclass it and fill in the handlers and
     * the two abstract members below.
     */
    abstract class Base :
        TcGuardComponent<SearchProductsResultConfig>({
            /**
             * The config block sets which config classes TcGuardComponent treats as modals and
             * which as sheets.
             */
            this.modalClass = SearchProductsResultConfig.Modal::class
            this.sheetClass = SearchProductsResultConfig.Sheet::class
        }), UI,
        State,
        Modal,
        Sheet {
        // Event handling comes from the state management side
        @Composable
        override fun eventHandler() {
            // Several parents can bring an eventHandler, so Kotlin needs an explicit override, and
            // super<State> chooses the state management one.
            super<State>.eventHandler()
        }

        // Left abstract; Base neither sets nor reads this key.
        abstract val screenUniqueKey: String
        // Each subclass decides when the refine button shows; Base gives no default.
        abstract fun shouldShowRefineButton(): Boolean
    }
}
