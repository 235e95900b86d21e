/*
 * Sealed events the screen component emits, grouped so a handler can match them exhaustively:
 * System.Next to move on and Authorization.SignOut to sign out.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface InitialFavoriteBrandComponentEvent : TcComponentEvent {

    // 시스템 이벤트
    sealed interface System : InitialFavoriteBrandComponentEvent {
        // 다음 화면으로 이동
        data object Next : System
    }

    // 인증 이벤트
    sealed interface Authorization : InitialFavoriteBrandComponentEvent {
        // 로그아웃
        data object SignOut : Authorization
    }

}
