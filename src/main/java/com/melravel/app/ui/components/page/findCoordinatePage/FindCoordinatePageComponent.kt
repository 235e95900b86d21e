/*
 * Declares the contract of the coordinate-finding page in three facets that one object fulfils. UI
 * handles refresh. State is a state-management component over CoordinatesState and
 * CoordinatesEvent that exposes the chosen brand keys and filters and reacts to ranking tags,
 * brand and filter modal selections, paging, detail taps, favorites and retries. Modal is a
 * guarded modal host that reacts to modal errors. Base merges all three onto a TcGuardComponent
 * parameterised by FindCoordinatePageConfig.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import androidx.compose.runtime.Composable
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface FindCoordinatePageComponent {

    interface UI : FindCoordinatePageComponent {

        /**
         * 새로고침
         */
        fun onRefresh()
    }

    interface State : TcStateManagementComponent<CoordinatesState, CoordinatesEvent>, FindCoordinatePageComponent {

        /**
         * 현재 선택한 브랜드 Key
         */
        val currentBrandKey: Set<String>

        /**
         * 현재 선택한 필터들
         */
        val currentFilters: CoordinateFilterSheetFilters

        /**
         * 랭킹 탭을 눌렀을 때
         */
        fun onRankingTagSelected(tagName: String)

        /**
         * 브랜드 모달에 "선택" 버튼을 눌렀을 때
         */
        fun onBrandSearch(brandList: List<MsCoordinateSearchCategory.Brand.ExSelect>)

        /**
         * 필터 모달에 "선택" 버튼을 눌렀을 때
         */
        fun onFilterSearch(filters: CoordinateFilterSheetFilters)

        /**
         * 더보기
         */
        fun onLoadMore()

        /**
         * 상세 페이지 이동
         */
        fun onCoordinateDetailClicked(coordinateCode: String, uniqueCoordinateTransitionKey: String)

        /**
         * 좋아요
         */
        fun onFavoriteClicked(coordinateCode: String)

        /**
         * 재시도 버튼
         */
        fun onRetryClicked()
    }

    interface Modal : TcGuardModalComponent<FindCoordinatePageChild.Modal>, FindCoordinatePageComponent {

        /**
         * 모달 에러를 눌렀을 때
         */
        fun onErrorClicked(exception: AppException)
    }

    /**
     * The constructor lambda configures the guard component, here naming
     * FindCoordinatePageConfig.Modal as its modal class.
     */
    abstract class Base : TcGuardComponent<FindCoordinatePageConfig>(
        {
            modalClass = FindCoordinatePageConfig.Modal::class
        }
    ), UI, State, Modal {
        // Each concrete page must supply this key.
        abstract val screenUniqueKey: String

        // eventHandler is inherited through several supertypes, and this override picks the State
        // one via super<State>, so event handling is that of the state-management component.
        @Composable
        override fun eventHandler() {
            super<State>.eventHandler()
        }
    }
}
