package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchStaff

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 직원 검색 화면 액션 리스트
 */
sealed interface CoordinateSearchStaffAction : TcAction {

  /**
   * 직원을 선택한다.
   */
  data class Select(internal val staff: MsCoordinateSearchCategory.Staff) : CoordinateSearchStaffAction

  /**
   * 직원 리스트를 로드한다.
   */
  data object Load : CoordinateSearchStaffAction

  /**
   * 로드 재시도를 한다.
   */
  data object Retry : CoordinateSearchStaffAction
}
