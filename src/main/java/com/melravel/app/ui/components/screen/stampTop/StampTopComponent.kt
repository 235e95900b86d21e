/*
 * Defines the contract for the stamp top screen's component, split into UI callbacks, an
 * observable state and sheet handling. Base joins all three into one abstract class built on a
 * guard component.
 */
package com.melravel.app.ui.components.screen.stampTop

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.app.stateMachine.feature.stamp.top.StampTopState
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import kotlinx.coroutines.flow.StateFlow

interface StampTopComponent {

    /**
     * Base passes StampTopConfig.Sheet as the sheet class, which pairs the sheet configs with the
     * sheet children typed in Sheet below.
     */
    abstract class Base :
        TcGuardComponent<StampTopConfig>({ sheetClass = StampTopConfig.Sheet::class }),
        UI,
        State,
        Sheet

    interface UI : StampTopComponent {
        fun onBackClicked()
        fun onNotificationClicked()
        fun onCartClicked()
        fun onRefreshClicked()
        fun onDetailClicked(stamp: MsStampSheetSummary)
        fun onSeeTargetShopsClicked(stamp: MsStampSheetSummary)

        fun onFavoriteToggle(code: String)
        fun onFilterClicked()
        fun onCloseSheet()
    }

    interface State : StampTopComponent {
        val state: StateFlow<StampTopState>
    }

    interface Sheet : TcGuardSheetComponent<StampTopChild.Sheet>, StampTopComponent
}
