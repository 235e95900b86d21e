package com.melravel.app.ui.components.screen.ssoAuth

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/***********************************************************************************************
 * SsoAuthComponentEvent
 * SSO 인증 및 WebView 화면 컴포넌트에서 발생하는 UI 이벤트 정의.
 * TcComponentEvent를 구현함.
 **********************************************************************************************/

sealed interface SsoAuthComponentEvent : TcComponentEvent {
    /* --- [System Level] 시스템 제어 및 생명주기 --- */
    sealed interface System : SsoAuthComponentEvent {
        /** [액션] 뒤로가기 요청 */
        data object Back : System

        /**
         * [액션] 인증 파라미터와 함께 뒤로가기.
         * @param userCode 사용자 코드
         * @param authenticationKey 인증 키
         */
        data class BackWithAuthParams(
            val userCode: String,
            val authenticationKey: String
        ) : System

        /** [액션] 등록 완료 */
        data object RegistrationCompleted : System

        /** [액션] 인증 완료 */
        data object AuthenticationCompleted : System
    }
}
