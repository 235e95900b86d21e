/*
 * Holds constants shared by screens and view models, such as the modal body height ratio.
 */
package com.melravel.app.modules.app.common.constants

import com.melravel.libs.core.constants.TcConstant

object UiConstants : TcConstant {
  // 画面に対するモダルボディの最大高さの比率
  const val MAX_BODY_HEIGHT_RATIO = 0.75f
  //ロジッククラスと異なり、ScreenとViewModelによく使用される定数のみ記録してください。
}
