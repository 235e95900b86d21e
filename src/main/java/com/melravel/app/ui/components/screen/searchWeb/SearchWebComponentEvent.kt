package com.melravel.app.ui.components.screen.searchWeb

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 웹 검색 화면의 이벤트
 */
sealed interface SearchWebComponentEvent : TcComponentEvent {

    /**
     * 기능 관련 이벤트
     */
    sealed interface Feature : SearchWebComponentEvent {

        /**
         * 장바구니를 클릭한 경우
         */
        data object Cart : Feature

        /**
         * 검색을 클릭한 경우
         */
        data object Search : Feature
    }

    /**
     * 시스템 관련 이벤트
     */
    sealed interface System : SearchWebComponentEvent {

        /**
         * 뒤로가기 이벤트
         * @property canReload 뒤로가기 후 새로고침 여부
         */
        data class Back(internal val canReload: Boolean) : System

        /**
         * 로그인 요청
         */
        data object Login : System

        /**
         * 로그아웃 이벤트
         */
        data object SignOut : System
    }
}
