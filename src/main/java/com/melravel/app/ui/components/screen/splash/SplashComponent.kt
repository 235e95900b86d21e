package com.melravel.app.ui.components.screen.splash

import com.melravel.app.stateMachine.splash.SplashEvent
import com.melravel.app.stateMachine.splash.SplashState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 스플래시 화면과 관련된 모든 UI 요소와 비즈니스 로직, 모달 관리를 통합한 최상위 컴포넌트입니다.
 * * 3가지 핵심 서브 컴포넌트(UI, State, Modal)를 조합하여 스플래시 시퀀스를 제어합니다.
 */
interface SplashComponent {

    /**
     * 스플래시 컴포넌트의 추상 기본 클래스입니다.
     * * [TcGuardComponent]를 상속받아 가드 체계를 유지하며, [SplashConfig.Modal]을 통해
     * 하위에서 어떤 종류의 모달을 사용할지 정의합니다.
     */
    abstract class Base :
        TcGuardComponent<SplashConfig>({
            /**
             * The block is passed to the TcGuardComponent constructor, so SplashConfig.Modal is
             * fixed as the modal configuration class for every Base subclass. Modal children shown
             * through it are typed as SplashChild.Modal, so each modal config must pair with a
             * SplashChild.Modal variant.
             */
            modalClass = SplashConfig.Modal::class
        }),
        UI,
        State,
        Modal

    /**
     * 사용자의 입력 및 인터랙션을 처리하는 계약입니다. (ex: 버튼 클릭)
     */
    interface UI : SplashComponent {

        /**
         * 다음 화면으로 진행합니다.
         */
        fun onNextClicked()
    }

    /**
     * 스플래시 화면의 상태 관리를 담당하는 계약입니다.
     */
    interface State : TcStateManagementComponent<SplashState, SplashEvent>, SplashComponent

    /**
     * 스플래시 과정 중 발생하는 시스템 에러를 사용자에게 보여주거나,
     * 특정 확인 절차가 필요한 모달 인터랙션을 관리하는 계약입니다.
     */
    interface Modal : TcGuardModalComponent<SplashChild.Modal>, SplashComponent {

        /**
         * [exception]에 대한 에러 처리 동작을 정의합니다.
         */
        fun onErrorClicked(exception: AppException)
    }
}
