/*
 * Sealed set of brand-search states; as data classes, states with equal contents compare equal.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

sealed class CoordinateSearchBrandState : TcState {

    data object Idle : CoordinateSearchBrandState()

    data class Stable(
        internal val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>
    ) : CoordinateSearchBrandState()

    /**
     * Keeps nullable brand codes in a Set, so duplicates collapse and at most one null is held;
     * Error does the same.
     */
    data class Loading(
        internal val brandCodes: Set<String?>
    ) : CoordinateSearchBrandState()

    data class Error(
        internal val brandCodes: Set<String?>
    ) : CoordinateSearchBrandState()
}
