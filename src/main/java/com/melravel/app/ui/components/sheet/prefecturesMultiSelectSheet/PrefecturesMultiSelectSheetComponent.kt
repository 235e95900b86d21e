/*
 * Defines the contract for a sheet where the user picks several prefectures. Base joins a guard
 * component configured with PrefecturesMultiSelectSheetConfig and three roles. UI receives the
 * apply, clear and close actions. State coordinates with a state machine over
 * PrefecturesMultiSelectSheetState and PrefecturesMultiSelectSheetEvent and adds a retry hook.
 * Modal manages modal children of type PrefecturesMultiSelectSheetChild.Modal and adds an
 * error-click hook. Base is abstract, so a subclass must supply the remaining callbacks.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import androidx.compose.runtime.Composable
import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetEvent
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 對象：縣別多選彈窗元件介面
 */
interface PrefecturesMultiSelectSheetComponent {

    /**
     * 主要：PrefecturesMultiSelectSheetComponent 的抽象基底，設定 Modal 類別。
     */
    abstract class Base : TcGuardComponent<PrefecturesMultiSelectSheetConfig>({
        /**
         * The builder lambda passed to TcGuardComponent sets modalClass to the Modal config sealed
         * interface, which ties modal configs such as Modal.Error to this component.
         */
        modalClass = PrefecturesMultiSelectSheetConfig.Modal::class
    }), UI, State, Modal {

        // The qualified super call picks State's eventHandler from among the inherited supertypes,
        // so the state-management handling runs when this composable is invoked.
        @Composable
        override fun eventHandler() {
            // 使用 State 介面的事件處理實作。
            super<State>.eventHandler()
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // Interfaces
    // ──────────────────────────────────────────────────────────────────────

    /**
     * 對象：UI 操作
     */
    interface UI : PrefecturesMultiSelectSheetComponent {
        /** 已選縣別清單確認完成 */
        fun onApplyClicked(selectedPrefectures: List<MsPrefecture>)

        /** 清除全部選取 */
        fun onClearClicked()

        /** 關閉彈窗 */
        fun onCloseClicked()
    }

    /**
     * 對象：模態彈窗操作
     */
    interface Modal : TcGuardModalComponent<PrefecturesMultiSelectSheetChild.Modal>, PrefecturesMultiSelectSheetComponent {

        /**
         * Receives the AppException behind an error modal when the user taps it;
         * PrefecturesMultiSelectSheetConfig.Modal.Error can be built from the same exception type.
         */
        fun onErrorClicked(exception: AppException)
    }

    /**
     * 對象：狀態機協調
     */
    interface State : TcStateManagementComponent<PrefecturesMultiSelectSheetState, PrefecturesMultiSelectSheetEvent>, PrefecturesMultiSelectSheetComponent {

        /** 狀態錯誤時點重試 */
        fun onRetryClicked()
    }
}
