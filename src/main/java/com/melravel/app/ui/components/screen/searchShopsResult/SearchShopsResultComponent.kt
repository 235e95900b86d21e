package com.melravel.app.ui.components.screen.searchShopsResult

import androidx.compose.runtime.Composable
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultEvent
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 검색 결과 상점 조회 페이지 컴포넌트 인터페이스
 *
 * @property UI UI 이벤트를 담당하는 컴포넌트
 * @property State 상태 관리를 담당하는 컴포넌트
 * @property Modal Modal 스택을 관리하는 컴포넌트
 * @see SearchShopsResultState 상태를 관리하는 데이터 클래스
 * @see SearchShopsResultEvent 상태 머신 이벤트
 */
interface SearchShopsResultComponent {

    // region search shops result component interface

    /**
     * 검색 결과 상점 조회 페이지 컴포넌트 기본 추상 클래스
     *
     * @see TcGuardComponent
     * @see SearchShopsResultComponent.UI
     * @see SearchShopsResultComponent.State
     * @see SearchShopsResultComponent.Modal
     */
    abstract class Base : TcGuardComponent<SearchShopsResultConfig>({
        /**
         * Tells the guard which config type its modal stack holds. Error is the only Modal subtype
         * here, so it is the only dialog this screen can push.
         */
        modalClass = SearchShopsResultConfig.Modal::class
    }), UI, State, Modal {

        /** Composable 이벤트 핸들러 */
        @Composable
        override fun eventHandler() {
            // Several supertypes inherit an eventHandler, so Kotlin requires an explicit override
            // that picks one. This delegates to the State handler, so the state machine's events
            // are what this composable collects. Dropping the super<State> qualifier would not
            // compile.
            super<State>.eventHandler()
        }
    }

    // endregion

    // region search shops result - sub component interfaces

    /**
     * UI 이벤트를 담당하는 인터페이스
     *
     * @see SearchShopsResultComponent
     */
    interface UI: SearchShopsResultComponent {
        /** 뒤로가기 클릭 */
        fun onBackClicked()
        /** 검색 클릭 */
        fun onSearchClicked()
        /** 장바구니 클릭 */
        fun onCartClicked()
        /** 알림 클릭 */
        fun onNotificationClicked()
        /** 웹 페이지 접속 클릭 */
        fun onLinkOpenWebView(url: String)
        /** 좋아요 여부 토글 클릭 */
        fun onToggleFavoriteState(shop: MsShop)
    }

    /**
     * 상태 관리를 담당하는 인터페이스
     *
     * @see SearchShopsResultComponent
     */
    interface State: TcStateManagementComponent<SearchShopsResultState, SearchShopsResultEvent>, SearchShopsResultComponent {
        /** 상점 클릭 */
        fun onShowClicked(shop: MsShop)
        /** 재시도 클릭 */
        fun onRetryClicked()
    }

    /**
     * Modal 스택을 관리하는 인터페이스
     *
     * @see SearchShopsResultComponent
     */
    interface Modal: TcGuardModalComponent<SearchShopsResultChild.Modal>, SearchShopsResultComponent {
        /** 에러 모달 확인 버튼 클릭 */
        fun onErrorClicked(exception: AppException)
    }

    // endregion
}
