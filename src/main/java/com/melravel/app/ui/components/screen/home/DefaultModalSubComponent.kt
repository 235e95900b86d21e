package com.melravel.app.ui.components.screen.home

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * HomeComponent의 모달 전용 하위 컴포넌트입니다.
 * 모달 Config로부터 모달 Child를 생성하고 모달 이벤트를 위임합니다.
 *
 * 1. 역할
 * - HomeConfig.Modal 타입별 모달 컴포넌트 생성
 * - 모달 이벤트 처리
 * - 메인 컴포넌트와의 이벤트 위임
 *
 * 2. 책임
 * - ErrorComponent 생성 및 관리
 * - 시스템 이벤트 (Close, SignOut) 위임
 *
 * 3. 파라미터
 * - onSignOut: 로그아웃 시스템 이벤트 전달
 * - onClose: 모달 닫기 시스템 이벤트 전달
 *
 * 4. 생성 가능 모달
 * - HomeConfig.Modal.Error: 에러 모달
 */

class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<HomeConfig.Modal, HomeChild.Modal> {
    /**
     * [01] 모달 Config -> Child 팩토리 메서드입니다.
     * TcGuardModalSubComponent 추상 메서드를 구현합니다.
     *
     * 1. 역할
     * - Configuration 모달 설정을 실제 Child 모달 컴포넌트로 변환
     * - when 표현식으로 모달 타입별 컴포넌트 생성
     *
     * 2. 처리 로직
     * - is Error -> Error 컴포넌트 생성
     *
     * 3. 확장성
     * - 새 모달 타입 추가 시 when 분기에 새 케이스 추가
     * - HomeConfig.Modal, HomeChild.Modal sealed interface에 새 타입 추가
     *
     * @param config 모달 Configuration
     * @param context Decompose ComponentContext
     * @return 생성된 모달 Child 컴포넌트
     */
    override fun typedFactory(
        config: HomeConfig.Modal,
        context: ComponentContext
    ): HomeChild.Modal = when (config) {
        /**
         * 1. 역할
         * - 에러 Config를 HomeChild.Modal.Error로 변환
         * - 에러 컴포넌트를 생성하고 Child 래퍼로 태깅
         *
         * 2. 생성 컴포넌트
         * - HomeChild.Modal.Error: 에러 모달
        */
        is HomeConfig.Modal.Error -> HomeChild.Modal.Error(errorComponent(context,config))
    }

    /**
     * 에러 모달의 동작을 정의하는 컴포넌트를 생성합니다.
     * DefaultErrorComponent로 에러 컴포넌트를 생성합니다.
     *
     * 1. 역할
     * - 사이드 이펙트 (로그아웃, 모달 닫기) 트리거
     * - ErrorComponentEvent의 System 이벤트 처리:
     *   - Close: onClose 콜백 호출
     *   - SignOut: onSignOut 콜백 호출
     *
     * 2. 전달 데이터
     * - config.title: 에러 모달 제목
     * - config.message: 에러 메시지
     * - config.type: 에러 타입
     *
     * @param context Decompose ComponentContext
     * @param config 에러 모달 Config
     * @return ErrorComponent 인스턴스
     */
    private fun errorComponent(context: ComponentContext, config: HomeConfig.Modal.Error): ErrorComponent {
        // The context comes from typedFactory, so this error component's lifecycle is tied to that
        // modal child. Title, message and type are passed from the config unchanged. Only
        // System.Close and System.SignOut reach the owner. Every other ErrorComponentEvent ends in
        // the else branch and is dropped, so a new event that must leave the modal needs its own
        // branch here. Both callbacks take no arguments, so the owner cannot tell which error
        // raised Close or SignOut. If it needs that, the callback signatures in the constructor
        // must change first.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                /**
                 * 1. 역할
                 * - 에러 모달 내부 이벤트 처리
                 * - Close, SignOut 이벤트만 처리, 그 외 이벤트는 무시
                 *
                 * 2. 이벤트 처리
                 * - ErrorComponentEvent.System.Close: onClose 호출 (모달 닫기)
                 * - ErrorComponentEvent.System.SignOut: onSignOut 호출 (로그아웃)
                 * - 그 외: 처리 안 함
                 *
                 * 3. 콜백 호출 시 전달 사항
                 * - onClose: 파라미터 없음 (Unit)
                 * - onSignOut: 파라미터 없음 (Unit)
                 */
                when (event) {
                    is ErrorComponentEvent.System.Close -> onClose()
                    is ErrorComponentEvent.System.SignOut -> onSignOut()
                    else -> Unit
                }
            }
        )
    }
}
