package com.melravel.app.ui.components.screen.signIn

import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInEvent
import com.melravel.app.stateMachine.authorization.defaultModeSignIn.DefaultModeSignInState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 로그인 화면의 UI, 상태 관리, 모달 관리 기능을 결합한 통합 컴포넌트 인터페이스입니다.
 * * 이 인터페이스는 세 가지 서브 인터페이스를 상속받으며, 각각의 역할은 다음과 같습니다:
 * 1. [UI]: 사용자의 직접적인 인터랙션(클릭 등) 처리
 * 2. [State]: 로그인 시도에 따른 상태 로직 처리
 * 3. [Modal]: 에러 발생 시 등 모달 창의 표시 및 관리
 */
interface SignInComponent {

    /**
     * SignIn 시스템의 구현체인 [Base] 추상 클래스입니다.
     * [TcGuardComponent]를 상속받아 내비게이션 가드 체계를 유지하며,
     * [SignInConfig.Modal::class]를 구성 클래스로 사용하여 모달 라우팅을 설정합니다.
     */
    abstract class Base : TcGuardComponent<SignInConfig>({ modalClass = SignInConfig.Modal::class }), UI, State, Modal

    /**
     * 로그인 화면의 사용자 인터페이스(UI)와 직접 상호작용하는 컴포넌트 계약입니다.
     * 화면 내의 버튼 클릭 이벤트를 처리하며, 실제 구현은 하위 플랫폼에서 결정됩니다.
     */
    interface UI : SignInComponent {

        /** 회원 가입 버튼을 클릭했을 때의 동작을 정의합니다. */
        fun onSignUpClicked()

        /** 비밀번호 변경/재설정 요청 버튼을 클릭했을 때의 동작을 정의합니다. */
        fun onPasswordUpdateClicked()
    }

    /**
     * 로그인 로직 및 인증 결과에 따른 상태 변화를 처리하는 컴포넌트 계약입니다.
     */
    interface State : TcStateManagementComponent<
            DefaultModeSignInState,
            DefaultModeSignInEvent
        >,
            SignInComponent {

        /** * 회원 로그인 버튼 클릭 시 이메일과 비밀번호를 받아 로그인을 시도합니다.
         * * @param mailAddress 사용자가 입력한 이메일 주소
         * @param password 사용자가 입력한 비밀번호
         */
        fun onSignInMemberClicked(
            mailAddress: String,
            password: String
        )

        /** * SSO 인증이 완료되었을 때 호출됩니다.
         * * @param userCode 사용자 식별 코드
         * @param authenticationKey 인증 키
         */
        fun onSsoAuthCompleted(
            userCode: String,
            authenticationKey: String
        )

        /** 로그인 버튼을 클릭했을 때의 동작을 정의합니다. */
        fun onSignInClicked()
    }

    /**
     * 로그인 과정에서 발생하거나 노출되는 모달 창을 관리하는 컴포넌트 계약입니다.
     * [TcGuardModalComponent]를 통해 모달의 생명주기와 가드 로직을 보장합니다.
     */
    interface Modal : TcGuardModalComponent<SignInChild.Modal>, SignInComponent {
        /** 일반 회원으로 로그인 성공 시 처리 단계를 정의합니다. */
        fun onSignInSuccessClicked()

        /** [exception]에 대한 에러 처리 동작을 정의합니다. */
        fun onErrorClicked(
            exception: AppException
        )

        /** 게스트 권한으로 로그인 진입 시 처리 단계를 정의합니다. */
        fun onSignInGuestClicked()
    }
}
