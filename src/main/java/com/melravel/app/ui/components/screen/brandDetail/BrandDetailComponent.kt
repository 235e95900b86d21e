/*
 * Defines the brand detail screen as four views: UI for user intents, State for state-machine
 * hooks over BrandDetailState and BrandDetailEvent, Modal for modal guards, and Sheet for sheet
 * guards. Base combines all four on top of TcGuardComponent, set up with the brand detail modal
 * and sheet config classes. Base also declares MutableState holders for state that belongs only to
 * this screen: the search text, suggestions and history, and the tab and ranking selections. A
 * concrete component extends Base and implements every callback.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailEvent
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.ui.common.brand.MsBrandRankingTagSelect
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * # Brand Detail Component
 *
 * 브랜드 상세 컴포넌트
 *
 * > 이벤트를 발행하는 UI 컴포넌트와 상태로 변경되는 컴포넌트로 분할
 */

interface BrandDetailComponent {

    // region -> UI

    sealed interface UI : BrandDetailComponent {
        /**
         * The methods in UI are called by the view for user actions; none of them returns a value.
         */
        fun onBackClicked()
        fun onNewsClicked()
        fun onTopicsClicked()
        fun onLinkClicked(type: TcLinkType)
        fun onCartClicked()
        fun onFavoriteClicked()
        fun onKeywordSearch(keyword: String)
        fun onSearchTextChanged(text: String)
        fun onSearchSuggestionClicked(suggestion: String)
        fun onSearchHistoryClicked(keyword: String)
        fun onSearchHistoryClearClicked(keyword: String)
        fun onSearchHistoryAllClearClicked()
        fun onTopicsContentClicked(content: TcContents.Base)
        /**
         * Detail navigation takes a transition key with the target id, and the product variant
         * also takes the primary image URL.
         */
        fun onCoordinateDetailClicked(coordinateCode: String,
                                      uniqueCoordinateTransitionKey: String)
        fun onProductDetailClicked(productId: String, primaryImgUrl: String,
                                   uniqueTransitionKey: String)
        fun onFavoriteProductToggle(productId: String,)
        fun onFavoriteCoordinateToggle(coordinateCode: String)
        /**
         * Category and type selection carry the brand code and BrandSearchKind together with the
         * selected id, so the handler does not have to look them up.
         */
        fun onCategorySelected(parentCategoryId: String, brandCode: String, brandSearchKind: BrandSearchKind)
        fun onBrandSelected(brandCode: String)
        fun onTypeSelected(typeCode: String, brandCode: String, brandSearchKind: BrandSearchKind)
    }

    // endregion

    // region -> State

    sealed interface State : TcStateManagementComponent<BrandDetailState, BrandDetailEvent>,
        BrandDetailComponent {

        /**
         * Refresh and retry are hooks on the State side, not on the UI side.
         */
        fun onRefreshClicked()
        fun onRetryClicked()

        /** 로딩 및 랭킹 태그 이벤트 */
        fun onLoadCoordinate()
        fun onLoadForYou()
        fun onLoadNewArrival()
        fun onRankingTagClicked(tagItem: MsBrandRankingTagSelect)

        /** 검색 관련 */
        fun onSearchSuggestionsLoaded(
            requestId: Long,
            query: String,
            suggestions: List<String>
        )

        /**
         * Takes the same requestId and query as onSearchSuggestionsLoaded, but no suggestion list,
         * so a failure can be tied to the request it answers.
         */
        fun onSearchSuggestionsLoadFailed(requestId: Long, query: String)
        fun onSearchHistoryUpdated(history: List<String>)
    }

    // endregion

    // region -* Modal

    sealed interface Modal : TcGuardModalComponent<BrandDetailChild.Modal>, BrandDetailComponent {
        /**
         * Receives the AppException behind the error modal that was clicked.
         */
        fun onErrorClicked(exception: AppException)
    }

    // endregion

    // region -* Sheet

    sealed interface Sheet : TcGuardSheetComponent<BrandDetailChild.Sheet>, BrandDetailComponent

    // endregion

    // region -* Base

    abstract class Base : TcGuardComponent<BrandDetailConfig>({
        /**
         * The builder block sets modalClass and sheetClass to the nested BrandDetailConfig Modal
         * and Sheet classes, so configs of those types are handled as modals and sheets.
         */
        modalClass = BrandDetailConfig.Modal::class
        sheetClass = BrandDetailConfig.Sheet::class
    }), BrandDetailComponent.UI, BrandDetailComponent.State,
        BrandDetailComponent.Modal,
        BrandDetailComponent.Sheet {

        /** BrandDetail 전용(로컬) 상태 */
        abstract val searchTextState: MutableState<String>
        // Being MutableState, these holders trigger recomposition in Compose code that reads them
        // whenever a new value is written.
        abstract val searchSuggestionsState:  MutableState<List<String>>
        abstract val searchHistoryState:  MutableState<List<String>>
        // Index of the selected tab on the screen, separate from the ranking tab index below.
        abstract val selectedTabIndex: MutableState<Int>

        /** 랭킹 탭 선택 상태 */
        abstract val selectedRankingTabIndex: MutableState<Int>

        /** 랭킹 노출 개수 상태 */
        abstract val rankingDisplayCount:  MutableState<Int>

        /** 화면 고유 키 */
        abstract val screenUniqueKey: String

        // Names super<State> explicitly, so the TcStateManagementComponent implementation of
        // eventHandler is the one that runs in composition for this screen.
        @Composable
        override fun eventHandler() {
            super<State>.eventHandler()
        }
    }

    // endregion
}
