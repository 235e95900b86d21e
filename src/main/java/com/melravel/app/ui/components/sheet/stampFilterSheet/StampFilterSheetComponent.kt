/*
 * Declares the stamp filter sheet contract: one close callback and an abstract Base that joins the
 * stamp filter state machine's state and events with a page stack.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetEvent
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 스탬프 필터 바텀 시트 컴포넌트: 필터 메인, 브랜드 선택, 지점 선택 스택
 */
interface StampFilterSheetComponent : TcComponent {

    fun onCloseClicked()

    /**
     * Only stackClass is set and no modal interface is joined, so unlike the other sheets this one
     * has no modal slot.
     */
    abstract class Base : TcGuardComponent<StampFilterSheetConfig>({
        stackClass = StampFilterSheetConfig.Stack::class
    }),
        TcStateManagementComponent<StampFilterSheetState, StampFilterSheetEvent>,
        TcStackComponent<TcGuardConfig.Stack, StampFilterSheetChild.Stack>,
        StampFilterSheetComponent
}
