package com.melravel.app.ui.components.screen.signIn

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 로그인 시퀀스(Flow) 내부에서 발생하는 단계별 작업을 정의하는 이벤트 세트입니다.
 */
interface SignInComponentEvent : TcComponentEvent {

    /**
     * 시스템 내부의 자동화된 흐름 제어를 위한 이벤트 집합입니다.
     */
    interface System : SignInComponentEvent {

        /** 인증 성공 또는 다음 단계로의 자동 진행을 의미합니다. */
        data object Next : System

        /** 회원가입 화면으로의 이동 시퀀스를 시작합니다. */
        data object SignUp : System

        /** 비밀번호 재설정 화면으로의 이동 시퀀스를 시작합니다. */
        data object PasswordUpdate : System

        /** 실제 로그인 요청 및 결과 처리 흐름을 시작합니다. */
        data object SignIn : System
    }
}
