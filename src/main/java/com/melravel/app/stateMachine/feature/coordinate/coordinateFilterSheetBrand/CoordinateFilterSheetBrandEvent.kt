/*
 * Event type for the brand filter sheet, which declares no cases.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface CoordinateFilterSheetBrandEvent : TcEvent {

}
