/*
 * Four states of the coordinate search: Idle holds nothing, Loading and Error keep the plain
 * search condition, and Stable keeps the extended MsExCoordinateSearchCondition instead.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearch

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.uiObject.MsExCoordinateSearchCondition
import com.melravel.libs.ui.stateManagement.TcState

sealed class CoordinateSearchState : TcState {
    data object Idle : CoordinateSearchState()

    data class Loading(
        internal val condition: MsCoordinateSearchCondition,
    ) : CoordinateSearchState()

    /**
     * Error holds the same condition type as Loading, so moving between these two states needs no
     * conversion.
     */
    data class Error(
        internal val condition: MsCoordinateSearchCondition,
    ) : CoordinateSearchState()

    data class Stable(
        internal val condition: MsExCoordinateSearchCondition,
    ) : CoordinateSearchState()
}
