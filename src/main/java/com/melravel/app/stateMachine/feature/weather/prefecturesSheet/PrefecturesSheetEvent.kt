/*
 * One-off outputs of the sheet, either an error wrapping an AppException or a resolved
 * MsPrefecture.
 */
package com.melravel.app.stateMachine.feature.weather.prefecturesSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface PrefecturesSheetEvent : TcEvent {
    /**
     * The exception is internal, so code outside this module can receive the event but not read
     * its cause.
     */
    data class Error(
        internal val exception: AppException,
    ) : PrefecturesSheetEvent

    data class PrefectureResolved(
        val prefecture: MsPrefecture,
    ) : PrefecturesSheetEvent
}
