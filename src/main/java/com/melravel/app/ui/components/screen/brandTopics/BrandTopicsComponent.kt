package com.melravel.app.ui.components.screen.brandTopics

import androidx.compose.runtime.Composable

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTopics
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsEvent
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * BrandTopics 화면의 컴포넌트 계약을 정의하는 인터페이스입니다.
 *
 * 이 인터페이스는 주제 관련 서브 컴포넌트를 위한 기본 구조를 제공합니다.
 * `UI`, `State`, `Modal` 등의 서브 인터페이스를 통해 각 구현체가 필요한 상호작용 및 상태 관리를 제공합니다.
 */
interface BrandTopicsComponent {

    /**
     * `BrandTopicsComponent`의 추상 구현 클래스입니다.
     *
     * BrandTopics 화면의 공통 기능과 사용자 인터페이스 이벤트를 처리하기 위한 구현 제공을 목표로 합니다.
     * `TcGuardComponent`와 다음 인터페이스를 구현합니다:
     * - `UI`: BrandTopics 화면의 사용자 인터페이스 관련 이벤트 처리.
     * - `State`: BrandTopics 화면의 상태 관리를 담당합니다.
     * - `Modal`: BrandTopics 화면 내 모달 이벤트와 동작을 처리합니다.
     *
     * 주요 기능:
     * - 기본적인 컴포넌트 설정 및 모달 클래스를 정의합니다.
     */
    abstract class Base : TcGuardComponent<BrandTopicsConfig>(
        {
            modalClass = BrandTopicsConfig.Modal::class
        }
    ), UI, State, Modal {
        // @Composable must stay because the overridden eventHandler is composable. Compose rejects
        // an override whose composable marker differs from the member it overrides.
        @Composable
        override fun eventHandler() {
            // Base takes members from UI, State and Modal, so the supertype is named explicitly.
            // Only State's eventHandler runs here. A handler supplied by another supertype or by
            // TcGuardComponent is not called from this override unless it is added here.
            super<State>.eventHandler()
        }
    }

    /**
     * BrandTopics 화면에서의 사용자 인터페이스 관련 이벤트들을 처리하는 인터페이스입니다.
     */
    interface UI : BrandTopicsComponent {
        /**
         * 뒤로 가기 버튼이 클릭되었을 때 호출됩니다.
         */
        fun onBackClicked()

        /**
         * 장바구니 버튼이 클릭되었을 때 호출됩니다.
         */
        fun onCartClicked()

        /**
         * 소식 버튼이 클릭되었을 때 호출됩니다.
         */
        fun onNewsClicked()

        /**
         * 특정 주제가 클릭되었을 때 호출됩니다.
         * @param topics 클릭된 주제 객체
         */
        fun onTopicClicked(topics: MsBrandTopics)
    }

    /**
     * BrandTopics 화면의 상태 관리와 관련된 인터페이스입니다.
     * 상태 변경 및 이벤트 관리를 담당합니다.
     */
    interface State : TcStateManagementComponent<BrandTopicsState, BrandTopicsEvent>, BrandTopicsComponent {
        /**
         * 재시도 버튼이 클릭되었을 때 호출됩니다.
         */
        fun onRetryClicked()

        /**
         * 새로고침 버튼이 클릭되었을 때 호출됩니다.
         */
        fun onRefreshClicked()
    }

    /**
     * BrandTopics 화면의 모달 관련 이벤트를 처리하는 인터페이스입니다.
     */
    interface Modal : TcGuardModalComponent<BrandTopicsChild.Modal>, BrandTopicsComponent {
        /**
         * 에러 발생 시 호출됩니다.
         * @param exception 발생한 예외
         */
        fun onErrorClicked(exception: AppException)
    }
}
