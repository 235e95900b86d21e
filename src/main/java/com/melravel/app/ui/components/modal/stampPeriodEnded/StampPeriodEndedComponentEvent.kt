package com.melravel.app.ui.components.modal.stampPeriodEnded

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * Sealed, so a `when` over these events is exhaustive, and adding a case forces every handler to
 * cover it.
 */
sealed interface StampPeriodEndedComponentEvent : TcComponentEvent {

  /**
   * 모달과 관련된 시스템 이벤트를 처리하는 서브 인터페이스입니다.
   */
  sealed interface System : StampPeriodEndedComponentEvent {

    /**
     * '취소' 버튼이 클릭되어 모달을 닫아야 함을 나타내는 시스템 이벤트입니다.
     */
    data object Close : System

    /**
     * 'OK' 버튼이 클릭되었을 때의 이벤트입니다.
     */
    data object OK : System
  }
}
