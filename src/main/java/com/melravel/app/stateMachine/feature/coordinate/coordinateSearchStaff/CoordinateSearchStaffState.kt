/*
 * Defines the staff search screen's states. Top-level Idle, Loading and Error hold only an
 * optional staffCode. Stable subtypes hold the list of selectable staff, so a Stable.Loading keeps
 * the list while it loads.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchStaff

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 직원 검색 화면 상태 리스트
 */
sealed class CoordinateSearchStaffState : TcState {

  /**
   * 기본 상태
   */
  data object Idle : CoordinateSearchStaffState()

  /**
   * 로딩 상태
   */
  data class Loading(internal val staffCode: String?) : CoordinateSearchStaffState()

  /**
   * 에러 상태
   */
  data class Error(internal val staffCode: String?) : CoordinateSearchStaffState()

  /**
   * 안정 상태
   */
  sealed class Stable : CoordinateSearchStaffState() {

    /**
     * Both Stable subtypes expose this list, so callers can read it without checking which subtype
     * is current.
     */
    abstract val staffs: List<MsCoordinateSearchCategory.Staff.ExSelect>

    /**
     * Omitting the argument keeps the current list. Each subtype returns its own type, so an Idle
     * stays Idle.
     */
    abstract fun copyWith(staffs: List<MsCoordinateSearchCategory.Staff.ExSelect> = this.staffs): Stable

    /**
     * 기본 상태
     */
    data class Idle(
      override val staffs: List<MsCoordinateSearchCategory.Staff.ExSelect>
    ) : Stable() {
      /**
       * Uses the data class copy, so staffs is the only field replaced.
       */
      override fun copyWith(staffs: List<MsCoordinateSearchCategory.Staff.ExSelect>): Idle =
        copy(staffs)
    }

    /**
     * 로딩 상태
     */
    data class Loading(
      override val staffs: List<MsCoordinateSearchCategory.Staff.ExSelect>
    ) : Stable() {
      /**
       * Returns a Loading, so the list can change without leaving the loading state.
       */
      override fun copyWith(staffs: List<MsCoordinateSearchCategory.Staff.ExSelect>): Loading =
        copy(staffs)
    }
  }
}
