/*
 * Declares the stamp detail screen's contract as one Base class. It combines user click handlers,
 * a state holder with retry, and modal handling, all on top of a guard component parameterised by
 * StampDetailConfig. The UI handlers receive taps, State exposes StampDetailState under the
 * StampDetailEvent state-management base, and Modal opens children typed as
 * StampDetailChild.Modal.
 */
package com.melravel.app.ui.components.screen.stampDetail

import androidx.compose.runtime.Composer
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetHistory
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailEvent
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent
import kotlinx.coroutines.flow.StateFlow

/**
 * 《 개요 》
 * - "스탬프 상세" 페이지 Component 모음
 */
interface StampDetailComponent {

    /**
     * 《 개요 》
     * - "스탬프 상세" 컴포넌트 Base Class 정의
     */
    abstract class Base: StampDetailComponent.UI,
        StampDetailComponent.State,
        StampDetailComponent.Modal,
        TcGuardComponent<StampDetailConfig>({
            /**
             * Gives the guard's setup block the config subtype that it treats as modal, matching
             * the StampDetailChild.Modal children used by Modal.
             */
            modalClass = StampDetailConfig.Modal::class
        })

    /**
     * 《 개요 》
     * - "스탬프 상세" MVI 패턴 관점에서 사용자 동작(Click & Drag) 이벤트 핸들러
     */
    interface UI : StampDetailComponent {
        fun onBackClicked()
        fun onCartClicked()
        fun onNotificationClicked()
        // Both error taps receive the AppException that produced the error view, so handlers can
        // act on it.
        fun onErrorClicked(exception: AppException)
        fun onQrClicked()
        fun onRenewCompletedSheet()
        // Receives the history entry that was tapped.
        fun onStampedHistoryClicked(history: MsStampSheetHistory)
        fun onDataNotFoundClicked(exception: AppException)
        fun onLinkClicked(type: TcLinkType)
    }

    /**
     * 《 개요 》
     * - "스탬프 상세" State Management
     */
    interface State : StampDetailComponent, TcStateManagementComponent<StampDetailState, StampDetailEvent> {
        /**
         * Narrows the inherited state to StampDetailState, so collectors see the screen's own
         * state type.
         */
        override val state: StateFlow<StampDetailState>

        /**
         * Retry is declared with state management rather than with the UI handlers.
         */
        fun onRetryClicked()
    }

    /**
     * 《 개요 》
     * - "스탬프 상세" Modal Management
     */
    interface Modal : StampDetailComponent, TcGuardModalComponent<StampDetailChild.Modal> {
        /**
         * 《 설명 》
         * - 기간 만료
         */
        fun onPeriodEndedClicked(title: String, message: String?)
    }
}
