package com.melravel.app.ui.components.screen.searchShopsResult

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 검색 결과 상점 조회 페이지 컴포넌트 Event 인터페이스
 *
 * @property Feature Navigation 기능 관련 이벤트
 * @property System 시스템 이동 관련 이벤트
 */
sealed interface SearchShopsResultComponentEvent: TcComponentEvent {
    /**
     * Payload-free navigation to other feature screens. Data objects make every instance equal, so
     * a handler matches on type alone.
     */
    sealed interface Feature: SearchShopsResultComponentEvent {
        /** 검색 페이지 이동 */
        data object Search: Feature
        /** 장바구니 페이지 이동 */
        data object Cart: Feature
        /** 알림 페이지 이동 */
        data object Notifications: Feature
    }
    /**
     * Events carrying values leave through here. Back's canReload is passed as given, and the
     * receiver decides what to do with it.
     */
    sealed interface System: SearchShopsResultComponentEvent {
        /** 링크 이동 이벤트 */
        data class Link(internal val type: TcLinkType): System
        /** 뒤로 가기 */
        data class Back(internal val canReload: Boolean): System
        /** 로그인 시스템 이동 이벤트 */
        data object SignOut: System
    }
}
