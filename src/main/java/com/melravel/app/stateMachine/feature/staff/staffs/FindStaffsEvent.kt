package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * [FindStaffsStateMachine]에 의해 발생 가능한 [TcEvent]
 * - 화면이동, 스낵바와 같이 상태 전이시 일회적으로 발생시켜야 하는 이벤트
 * */
sealed interface FindStaffsEvent : TcEvent {
    data object Reset : FindStaffsEvent
    /**
     * Carries the AppException itself, so the screen decides how to present the failure.
     */
    data class Error(internal val exception: AppException) : FindStaffsEvent
}
