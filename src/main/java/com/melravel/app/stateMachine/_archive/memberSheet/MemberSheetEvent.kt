package com.melravel.app.stateMachine._archive.memberSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/** MemberSheet BLoC 의 Event 타입입니다. */
sealed interface MemberSheetEvent : TcEvent {
  /** 에러가 발생했음을 나타냅니다. */
  data class Error(internal val exception: AppException) : MemberSheetEvent
}
