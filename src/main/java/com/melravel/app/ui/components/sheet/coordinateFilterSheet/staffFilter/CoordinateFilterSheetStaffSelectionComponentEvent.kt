/*
 * Events the staff-selection step sends to its owner: go back, apply a filter for one staff code,
 * or request the next page of staff.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter

sealed interface CoordinateFilterSheetStaffSelectionComponentEvent {

	sealed interface Navigation : CoordinateFilterSheetStaffSelectionComponentEvent {
		data object Back : Navigation
	}

	data class ApplyFilter(val staffCode: String?) : CoordinateFilterSheetStaffSelectionComponentEvent

	data object LoadMore : CoordinateFilterSheetStaffSelectionComponentEvent
}
