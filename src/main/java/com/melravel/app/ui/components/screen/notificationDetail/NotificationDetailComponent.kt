package com.melravel.app.ui.components.screen.notificationDetail

import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailEvent
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 알림 상세 화면의 모든 상태, 이벤트, 비즈니스 로직을 총괄하는 컴포넌트 인터페이스입니다.
 *
 * 본 인터페이스는 Decompose 아키텍처 기반의 컴포넌트 계층 구조를 따르며,
 * UI와 상태 관리, 비즈니스 로직을 명확히 분리합니다.
 */
interface NotificationDetailComponent {

    /**
     * 에러 처리가 필요한 컴포넌트를 위한 인터페이스입니다.
     */
    interface Modal : TcGuardModalComponent<NotificationDetailChild.Modal>, NotificationDetailComponent {

        /**
         * 사용자가 표시된 에러 모달에서 액션(확인/재시도 등)을 수행할 때 호출을 받습니다.
         *
         * @param exception 사용자가 액션을 수행한 대상 에러 객체
         */
        fun onErrorClicked(exception: AppException)
    }

    /**
     * 화면의 데이터 상태를 관리하고 사용자 인터랙션 결과를 UI에 반영하는 상태 관리 인터페이스입니다.
     */
    interface State : TcStateManagementComponent<NotificationDetailState, NotificationDetailEvent>,
        NotificationDetailComponent {

        /**
         * WebView 로드가 완료되었을 때 호출됩니다.
         */
        fun onLoaded(webViewNavigator: WebViewNavigator, webViewState: WebViewState) // 웹뷰 작업을 위한 context
        /**
         * 오류 발생 후 재시도 버튼을 눌렀을 때 호출됩니다.
         */
        fun onRetryClicked()
        /**
         * WebView의 현재 콘텐츠를 새로고침할 때 호출됩니다.
         */
        fun onRefreshClicked()
    }

    /**
     * 화면의 주요 UI 액션에 응답하는 인터페이스입니다.
     */
    interface UI: NotificationDetailComponent {
        /**
         * 네비게이션 바의 '뒤로 가기' 버튼을 클릭했을 때 호출됩니다.
         */
        fun onBackClicked()
        /**
         * 네비게이션 바의 '장바구니' 아이콘을 클릭했을 때 호출됩니다.
         */
        fun onCartClicked()
        /**
         * 웹뷰 내부의 링크를 클릭했을 때 호출됩니다.
         *
         * @param type 링크의 타입 정보
         */
        fun onLinkClicked(type: TcLinkType)
        /**
         * '더보기' 버튼을 눌렀을 때 호출됩니다.
         *
         * @param url 상세 페이지 로드 시 필요한 URL 정보
         */
        fun onSeeMoreClicked(url: String)
        /**
         * 공유 버튼을 눌렀을 때 호출됩니다.
         *
         * @param url 공유할 URL
         */
        fun onShareClicked(url: String)
        /**
         * 네비게이션 바의 '소식' 아이콘을 클릭했을 때 호출됩니다.
         */
        fun onNewsClicked()
    }

    /**
     * Decompose 베이스 컴포넌트입니다. 모달 설정 클래스를 등록합니다.
     */
    abstract class Base : TcGuardComponent<NotificationDetailConfig>(
        { modalClass = NotificationDetailConfig.Modal::class }
    ), BackHandlerOwner, UI, State, Modal {

        // Only Base declares this, not the UI, State or Modal interfaces. A caller holding just
        // one of those interfaces cannot read it, and every subclass must provide it.
        abstract val currentUrl: String

        // Like currentUrl, this is declared only on Base and must be supplied by each subclass.
        abstract val userAgent: String
    }

}
