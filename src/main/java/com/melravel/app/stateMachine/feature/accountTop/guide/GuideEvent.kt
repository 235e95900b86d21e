package com.melravel.app.stateMachine.feature.accountTop.guide

import com.melravel.libs.ui.stateManagement.TcEvent

/*
 Guide 기능의 이벤트
 - 현재 비어있음.
*/
sealed interface GuideEvent : TcEvent
