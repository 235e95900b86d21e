/*
 * Declares the contract of the coordinate filter bottom sheet: close, retry and error callbacks
 * for the UI, and an abstract Base for implementations. Base points its guard at this sheet's
 * Stack and Modal config classes. It combines the coordinate filter state machine's state and
 * events with a page stack and a modal slot.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.stack.TcStackComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 코디 필터 바텀 시트 컴포넌트: 필터 화면 스택(메인, 스태프, 키)과 오류 모달
 */
interface CoordinateFilterSheetComponent : TcComponent {

    fun onCloseClicked()
    fun onRetryClicked()
    fun onErrorClicked(exception: AppException)

    /**
     * Stack children are CoordinateFilterSheetChild.Stack and modal children are
     * CoordinateFilterSheetChild.Modal.
     */
    abstract class Base : TcGuardComponent<CoordinateFilterSheetConfig>({
        stackClass = CoordinateFilterSheetConfig.Stack::class
        modalClass = CoordinateFilterSheetConfig.Modal::class
    }),
        TcStateManagementComponent<CoordinateFilterSheetState, CoordinateFilterSheetEvent>,
        TcStackComponent<TcGuardConfig.Stack, CoordinateFilterSheetChild.Stack>,
        TcGuardModalComponent<CoordinateFilterSheetChild.Modal>,
        CoordinateFilterSheetComponent
}
