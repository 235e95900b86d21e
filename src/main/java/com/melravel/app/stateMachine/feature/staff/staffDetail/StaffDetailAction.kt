/*
 * Declares the sealed set of staff detail inputs, so a when over it must handle loading, showing a
 * coordinate, both favorite toggles, refresh and retry.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StaffDetailAction: TcAction {
    data object Load : StaffDetailAction
    data class Show(internal val coordinateCode: String) : StaffDetailAction
    data class ToggleStaffFavoriteState(internal val staffCode: String) : StaffDetailAction
    data class ToggleStaffCoordinateFavoriteState(internal val coordinateCode: String) : StaffDetailAction
    data object Refresh : StaffDetailAction
    data object Retry : StaffDetailAction
}
