/*
 * Defines the member sheet component as three facets: UI handles link and close clicks, State
 * handles retry, and Modal reacts to errors and manages modal children typed as
 * MemberSheetChild.Modal. UI and State share the same state machine types, MemberSheetState and
 * MemberSheetEvent. Base joins all three facets with a TcGuardComponent keyed on
 * MemberSheetConfig, so one subclass supplies every handler.
 */
package com.melravel.app.ui.components.sheet.memberSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.melravel.app.stateMachine._archive.memberSheet.MemberSheetEvent
import com.melravel.app.stateMachine._archive.memberSheet.MemberSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

@Stable
sealed interface MemberSheetComponent {

    @Stable
    sealed interface UI : TcStateManagementComponent<MemberSheetState, MemberSheetEvent>, MemberSheetComponent {

        /**
         * 링크 클릭 시 처리
         * @param type
         * */
        fun onLinkClicked(type: TcLinkType)

        /**
         * 닫기 버튼 클릭 시 처리
         * */
        fun onCloseClicked()
    }

    @Stable
    sealed interface State : TcStateManagementComponent<MemberSheetState, MemberSheetEvent>, MemberSheetComponent {

        /**
         * 재시도 버튼 클릭 시 처리
         * */
        fun onRetryClicked()
    }

    @Stable
    sealed interface Modal : TcGuardModalComponent<MemberSheetChild.Modal>, MemberSheetComponent {

        /**
         * 에러 컴포넌트 클릭 시 처리
         * @param exception 예외
         * */
        fun onErrorClicked(exception: AppException)
    }

    /**
     * 기본 컴포넌트를 정의한다.
     * */
    @Stable
    abstract class Base : MemberSheetComponent.UI,
        MemberSheetComponent.State,
        MemberSheetComponent.Modal,
        TcGuardComponent<MemberSheetConfig>({
            /**
             * Gives the guard the sealed MemberSheetConfig.Modal type, whose only subtype here is
             * Error.
             */
            modalClass = MemberSheetConfig.Modal::class
        }) {
        // UI and State both inherit eventHandler; this override makes the version reached through
        // the UI facet the one that runs.
        @Composable
        override fun eventHandler() {
            super<MemberSheetComponent.UI>.eventHandler()
        }
    }
}
