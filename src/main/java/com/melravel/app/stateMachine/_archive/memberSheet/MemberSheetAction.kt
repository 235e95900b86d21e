package com.melravel.app.stateMachine._archive.memberSheet

import com.melravel.libs.ui.stateManagement.TcAction

/** MemberSheet BLoC 의 Action 타입입니다. */
sealed interface MemberSheetAction : TcAction {
  /** 에러 상태에서 재시도를 요청합니다. */
  data object Retry : MemberSheetAction
}
