package com.melravel.app.ui.components.screen.home

import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.melravel.app.stateMachine.feature.home.HomeEvent
import com.melravel.app.stateMachine.feature.home.HomeState
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * Home 화면의 루트 컴포넌트 인터페이스입니다.
 * 사용자 UI 인터랙션, 상태 관리, 모달 처리를 추상화합니다.
 * TcGuardComponent + BackHandlerOwner를 상속받아 네비게이션 및 백핸들링을 지원합니다.
 *
 * 1. 구현체
 * - Base: TcGuardComponent를 상속받은 기본 클래스
 *
 * 2. 상속 구조
 * - UI: 사용자 UI 인터랙션 (버튼 클릭, 검색 등)
 * - State: 상태 관리 (데이터 로딩, 에러 처리)
 * - Modal : 모달 상태 및 생성 (ErrorModal)
 *
 * 3. 주요 기능
 * - 검색 화면으로 이동
 * - 장바구니 화면으로 이동
 * - 알림 목록 화면으로 이동
 * - 한정 콘텐츠 화면으로 이동
 * - 컨텐츠 아이템 클릭 (상세 화면 이동)
 * - 쿠폰 툴팁 숨기기
 * - 데이터 재로드 및 에러 처리
 *
 * 4. 패턴
 * - 인터페이스 분리 (UI, State, Modal)
 * - TcGuardComponent 기반 자식 네비게이션
 * - TcStateManagementComponent 기반 상태 관리
 */

sealed interface HomeComponent {

    /* ****************************************************************************** */
    // <editor-fold desc="Base">
    /* ****************************************************************************** */

    /**
     * HomeComponent의 구현 기본 클래스입니다.
     * 공통 로직과 상태를 관리합니다.
     *
     * 1. 역할
     * - TcGuardComponent 기반 자식 네비게이션 (Child/Modal 로드)
     * - BackHandlerOwner로 하드웨어 백버튼 및 제스처 백핸들링
     * - UI, State, Modal 인터페이스의 구현 기본 제공
     *
     */
    abstract class Base(
    ) : TcGuardComponent<HomeConfig>(
        {
            modalClass = HomeConfig.Modal::class
            sheetClass = HomeConfig.Sheet::class
        }
    ), BackHandlerOwner, UI, State, Modal

    // </editor-fold>

    /* ****************************************************************************** */
    // <editor-fold desc="상태 정의">
    /* ****************************************************************************** */
    /**
     * 상태 관리 인터페이스로, 데이터 로딩과 에러 처리를 담당합니다.
     *
     * 1. 역할
     * - TcStateManagementComponent 확장으로 상태 흐름 관리
     * - 재시도 로직 처리
     *
     * 2. 주요 메서드
     * - onRetryClicked(): 데이터 재로드 요청
     * - eventHandler(): Composable에서 이벤트 처리
     */
    interface State : TcStateManagementComponent<HomeState, HomeEvent>, HomeComponent {
        /**
         * 재시도 버튼 클릭 이벤트입니다.
         *
         * 1. 역할
         * - 에러 발생 시 사용자가 데이터 재로드를 요청
         */
        fun onRetryClicked()
    }
    // </editor-fold>

    /* ****************************************************************************** */
    // <editor-fold desc="UI 이벤트">
    /* ****************************************************************************** */
    /**
     * 사용자의 UI 인터랙션 이벤트를 정의합니다.
     * 버튼 클릭, 검색 등 사용자가 직접 수행하는 액션입니다.
     *
     * 1. 역할
     * - 사용자 UI 인터랙션 처리 (버튼 클릭, 화면 이동 등)
     * - 네비게이션 및 자식 컴포넌트 액션 수행
     */
    interface UI : HomeComponent {
        /** 컨텐츠 중 상세 이동 > 아이템 Component 참조 */

        fun onItemClicked(content: TcContents.Base)

        /** 컨텐츠 검색 화면으로 이동합니다. */
        fun onSearchClicked()

        /** 장바구니 화면으로 이동합니다. */
        fun onCartClicked()

        /** 알림 목록 화면으로 이동합니다. */
        fun onNewsClicked()

        /** 한정 콘텐츠 화면으로 이동합니다. */
        fun onLimitedContentsClicked()

        /** 뒤로 가기를 처리합니다. */
        fun onBackClicked()

        /** 쿠폰 안내 툴팁을 숨깁니다. */
        fun onHideCouponTooltip()

    }
    // </editor-fold>

    /* ****************************************************************************** */
    // <editor-fold desc="Modal">
    /* ****************************************************************************** */
    /**
     * 모달 UI 상태 및 생성을 관리하는 인터페이스입니다.
     *
     * 1. 역할
     * - Child.Modal을 기반으로 모달 표시
     *
     * 2. 주요 메서드
     * - onErrorClicked: 에러 모달 표시 요청
     */
    interface Modal : TcGuardModalComponent<HomeChild.Modal>, HomeComponent {
        /**
         * 에러 모달을 표시합니다.
         *
         * @param exception 표시할 에러
         */
        fun onErrorClicked(exception: AppException)
    }
    // </editor-fold>
}
