/*
 * Models the filter sheet as one of four states, of which only Stable carries data.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet

import com.melravel.libs.ui.stateManagement.TcState

sealed interface CoordinateFilterSheetState : TcState {
    data object Idle : CoordinateFilterSheetState
    data object Loading : CoordinateFilterSheetState
    data object Error : CoordinateFilterSheetState
    /**
     * filterOptions has no default, so Stable needs the options supplied, while filters start at
     * their defaults.
     */
    data class Stable(
        val filters: CoordinateFilterSheetFilters = CoordinateFilterSheetFilters(),
        val filterOptions: CoordinateFilterSheetFilterOptions
    ) : CoordinateFilterSheetState
}
