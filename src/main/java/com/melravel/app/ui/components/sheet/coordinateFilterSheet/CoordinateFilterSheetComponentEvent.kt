/*
 * Events the filter sheet sends out: a user action that carries the chosen filters for a search,
 * or a system request to close the sheet or sign out.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface CoordinateFilterSheetComponentEvent : TcComponentEvent {
  sealed interface Action : CoordinateFilterSheetComponentEvent {
    data class ExecuteSearchFilter(val filters: CoordinateFilterSheetFilters) : Action
  }

  sealed interface System : CoordinateFilterSheetComponentEvent {
    data object Close : System
    data object SignOut : System
  }
}
