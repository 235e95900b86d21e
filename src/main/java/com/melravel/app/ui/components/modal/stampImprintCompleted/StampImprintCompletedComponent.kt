package com.melravel.app.ui.components.modal.stampImprintCompleted

import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * Unlike the period-ended modal, clicks reach the parent as two separate callbacks, not as events.
 */
interface StampImprintCompletedComponent : TcComponent {

  /**
   * 'X'(닫기) 버튼이 클릭됐을 때 호출되는 콜백입니다.
   */
  fun onCloseClicked()

  /**
   * '확인' 버튼이 클릭됐을 때 호출되는 콜백입니다.
   */
  fun onConfirmClicked()
}
