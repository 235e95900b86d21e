/*
 * Sealed set of brand-search actions, so a when over them can cover every case without an else
 * branch.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CoordinateSearchBrandAction : TcAction {

    /**
     * The only action carrying data: one chosen brand.
     */
    data class Select(internal val brand: MsCoordinateSearchCategory.Brand) : CoordinateSearchBrandAction

    data object Clear : CoordinateSearchBrandAction

    data object Retry : CoordinateSearchBrandAction
}
