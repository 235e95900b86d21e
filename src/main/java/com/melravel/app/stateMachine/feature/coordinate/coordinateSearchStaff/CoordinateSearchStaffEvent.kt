/*
 * Declares the one-off events the staff search screen emits; Error is the only one.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchStaff

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 직원 검색 화면 이벤트 리스트
 */
sealed class CoordinateSearchStaffEvent : TcEvent {

  /**
   * Carries the AppException behind a failure.
   */
  data class Error(internal val exception: AppException) : CoordinateSearchStaffEvent()
}
