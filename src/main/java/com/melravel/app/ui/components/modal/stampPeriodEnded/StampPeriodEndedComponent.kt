package com.melravel.app.ui.components.modal.stampPeriodEnded

import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * The title is required, but the message may be null and is passed on unchanged.
 */
interface StampPeriodEndedComponent : TcComponent {

  /**
   * 모달에 표시될 Title 텍스트를 반환합니다.
   */
  val title: String

  /**
   * 모달에 표시될 Message 텍스트를 반환합니다.
   */
  val message: String?

  /**
   * '취소' 버튼이 클릭됐을 때 호출되는 콜백입니다.
   */
  fun onCloseClicked()

  /**
   * 'OK' 버튼이 클릭됐을 때 호출되는 콜백입니다.
   */
  fun onOKClicked()
}
