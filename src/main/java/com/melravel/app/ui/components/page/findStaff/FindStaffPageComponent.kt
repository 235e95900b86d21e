/*
 * Sets out the find-staff page component as three facets: UI refresh, staff search state, and
 * modal handling. Base combines all three on a navigation guard component. The State facet exposes
 * the current brand, height and sort filters along with the actions that change them or load more
 * results. The Modal facet raises an error modal from an exception.
 */
package com.melravel.app.ui.components.page.findStaff

import androidx.compose.runtime.Composable
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSortKey
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsEvent
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface FindStaffPageComponent {

  /**
   * Marks which configuration type the guard should treat as a modal, so it can route those
   * configurations to the modal slot.
   */
  abstract class Base : FindStaffPageComponent, TcGuardComponent<FindStaffPageConfig>(
    {
      modalClass = FindStaffPageConfig.Modal::class
    },
  ), UI, State, Modal {

    @Composable
    override fun eventHandler() {
      // The qualified super call runs the State facet's event handler, which belongs to the
      // state-management component.
      super<State>.eventHandler()
    }
  }

  sealed interface UI : FindStaffPageComponent {
    fun onRefresh()
  }

  sealed interface State : FindStaffPageComponent,
    TcStateManagementComponent<FindStaffsState, FindStaffsEvent> {
    /**
     * Because this is a set, a brand key can be selected at most once.
     */
    val currentBrandKey: Set<String>
    val currentHeightKey: MsStaffHeightKey
    val currentSortKey: MsStaffSortKey

    fun onLoadMore()
    fun onStaffSortSelected(staffSort: MsStaffSearchCategory.Sort)
    /**
     * Receives the whole brand selection as a list rather than as single toggles.
     */
    fun onBrandSearch(brandList: List<MsStaffSearchCategory.Brand.ExSelect>)
    fun onHeightSelected(staffHeight: MsStaffSearchCategory.StaffHeight)
    fun onStaffDetailClicked(staffCode: String)
    fun onFavoriteClicked(staffCode: String)
    fun onRetryClicked()
  }

  sealed interface Modal : FindStaffPageComponent,
    TcGuardModalComponent<FindStaffPageChild.Modal> {
    fun onErrorClicked(exception: AppException)
  }
}
