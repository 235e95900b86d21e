package com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 복수 선택 지역 목록을 담고 있는 시트에서 발생하는 Event
 * */
sealed interface PrefecturesMultiSelectSheetEvent: TcEvent {
    /**
     * The exception is internal, so only this module can read it.
     */
    data class Error(internal val exception: AppException): PrefecturesMultiSelectSheetEvent
}
