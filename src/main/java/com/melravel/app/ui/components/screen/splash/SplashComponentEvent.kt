package com.melravel.app.ui.components.screen.splash

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 스플래시 화면의 시스템 로직 처리를 위한 이벤트 정의입니다.
 */
interface SplashComponentEvent : TcComponentEvent {


    /**
     * 스플래시 화면 내부의 자동화된 로직 제어를 위한 이벤트 그룹입니다.
     */
    interface System : SplashComponentEvent {

        /**
         * 다음 단계로의 진행을 의미합니다.
         */
        data object Next : System

        /**
         * 로그아웃 처리를 의미합니다.
         */
        data object SignOut : System
    }
}
