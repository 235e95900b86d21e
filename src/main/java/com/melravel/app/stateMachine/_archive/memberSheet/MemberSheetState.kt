package com.melravel.app.stateMachine._archive.memberSheet

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.libs.ui.stateManagement.TcState

/** MemberSheet BLoC 의 State 타입입니다. */
sealed interface MemberSheetState : TcState {
  /** 초기 상태입니다. */
  data object Idle : MemberSheetState

  /** 로딩 상태입니다. */
  data object Loading : MemberSheetState

  /** 정상 상태입니다. */
  data class Stable(
    internal val accountInfo: MsAccountInfo,
    internal val hasApiError: Boolean = false,
  ) : MemberSheetState

  /** 에러 상태입니다. */
  data object Error : MemberSheetState
}
