package com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 복수 선택 지역 목록을 담고 있는 시트에 전달할 Action
 * */
sealed interface PrefecturesMultiSelectSheetAction: TcAction {
    /**
     * Carries no data; the request inputs live in the Loading and Error states.
     */
    data object Retry : PrefecturesMultiSelectSheetAction
}
