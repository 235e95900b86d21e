/*
 * Sealed set of coordinate-height search actions; unlike the brand actions, it has no Clear case.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchCoordinateHeight

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CoordinateSearchCoordinateHeightAction : TcAction {

    /**
     * Carries one chosen coordinate height.
     */
    data class Select(internal val coordinateHeight: MsCoordinateSearchCategory.CoordinateHeight) :
        CoordinateSearchCoordinateHeightAction

    data object Retry : CoordinateSearchCoordinateHeightAction
}
