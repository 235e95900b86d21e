package com.melravel.app.ui.components.sheet.staffHeightSheet

import androidx.compose.runtime.Composable
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * Splits the sheet into Modal, State and UI roles. Base implements all three on one
 * TcGuardComponent whose modal configs are of type HeightSheetConfig.Modal.
 */
interface HeightSheetComponent {

    /**
     * 모달 환경(Screen)에서 사용되는 컴포넌트.
     */
    interface Modal : HeightSheetComponent, TcGuardModalComponent<HeightSheetChild.Modal> {

        /**
         * 에러 버튼이 클릭되었을 때 발생하는 이벤트를 처리합니다.
         */
        fun onErrorClicked(exception: AppException)
    }

    /**
     * 상태(State)와 이벤트를 관리하는 컴포넌트.
     */
    interface State : HeightSheetComponent, TcStateManagementComponent<StaffSearchStaffHeightState, StaffSearchStaffHeightEvent> {

        /**
         * 재시도 버튼이 클릭되었을 때 발생하는 이벤트를 처리합니다.
         */
        fun onRetryClicked()
    }

    /**
     * 사용자 인터페이스(UI) 이벤트를 처리하는 컴포넌트.
     */
    interface UI : HeightSheetComponent {

        /**
         * 신장이 선택되었을 때 발생하는 이벤트를 처리합니다.
         */
        fun onHeightSelected(staffHeight: MsStaffSearchCategory.StaffHeight.ExSelect)

        /**
         * 닫기 버튼이 클릭되었을 때 발생하는 이벤트를 처리합니다.
         */
        fun onCloseClicked()
    }

    /**
     * 컴포넌트 기본 추상 클래스입니다.
     */
    abstract class Base : TcGuardComponent<HeightSheetConfig>(
        { modalClass = HeightSheetConfig.Modal::class },
    ), UI, State, Modal {

        // An override of a composable function must keep @Composable.
        @Composable
        override fun eventHandler() {
            // Base inherits eventHandler through several supertypes, so the call names State
            // explicitly and runs the state-management handler.
            super<State>.eventHandler()
        }
    }
}
