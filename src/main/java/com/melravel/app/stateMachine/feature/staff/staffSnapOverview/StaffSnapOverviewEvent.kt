package com.melravel.app.stateMachine.feature.staff.staffSnapOverview

import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * [StaffSnapOverviewStateMachine]에 의해 발생 가능한 [TcEvent]
 * - 화면이동, 스낵바와 같이 상태 전이시 일회적으로 발생시켜야 하는 이벤트
 * */
sealed class StaffSnapOverviewEvent : TcEvent
