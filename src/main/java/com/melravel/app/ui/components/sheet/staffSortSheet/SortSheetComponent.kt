/*
 * Declares the sort sheet's contract as three sealed facets: UI callbacks, state management with
 * retry, and error-modal handling. The abstract Base joins the three on top of TcGuardComponent,
 * and DefaultSortSheetComponent extends it.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import androidx.compose.runtime.Composable
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface SortSheetComponent {
    sealed interface UI : SortSheetComponent {

        /**
         * 이벤트 핸들러
         */
        fun onCloseClicked()

        /**
         * 이벤트 핸들러
         * 정렬 기준
         */
        fun onSortSelected(sortKey: MsStaffSearchCategory.Sort)
    }

    sealed interface State : TcStateManagementComponent<StaffSearchSortState, StaffSearchSortEvent>, SortSheetComponent
    {
        // In DefaultSortSheetComponent, this sends Retry to the state machine.
        fun onRetryClicked()
    }


    /**
     * 에러 모달 전용 인터페이스
     */
    sealed interface Modal : TcGuardModalComponent<SortSheetChild.Modal>, SortSheetComponent {

        /**
         * The implementation pushes an Error modal config built from the exception.
         */
        fun onErrorClicked(exception: AppException)
    }

    abstract class Base : TcGuardComponent<SortSheetConfig>(
        {
            /**
             * Names SortSheetConfig.Modal as the modal config class, and its Error subtype is
             * turned into a child by DefaultModalSubComponent.typedFactory.
             */
            modalClass = SortSheetConfig.Modal::class
        },
    ), UI, State, Modal {

        /**
         * 상태 처리 공통 핸들러
         */
        @Composable
        override fun eventHandler() {
            // Kotlin requires an explicit super<State> qualifier when more than one supertype
            // provides this member.
            super<State>.eventHandler() // 상위 인터페이스 중 State 의 기본 구현을 명시적으로 사용
        }
    }
}
