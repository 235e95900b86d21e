package com.melravel.app.stateMachine.feature.staff.staffSnapOverview

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * [StaffSnapOverviewStateMachine]에 발생 가능한 [TcAction](상태 변경 사용자의 행위)
 * */
sealed interface StaffSnapOverviewAction : TcAction
