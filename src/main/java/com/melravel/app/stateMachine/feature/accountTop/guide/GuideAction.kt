package com.melravel.app.stateMachine.feature.accountTop.guide

import com.melravel.libs.ui.stateManagement.TcAction

/*
 Guide 기능의 액션
 - 현재 비어있음.
*/
sealed interface GuideAction : TcAction
