/*
 * Default component that wraps each user action in an event and passes it to the onEmit callback
 * supplied by its owner, without changing any state itself. The state flow and the current staff
 * key are taken as given. ComponentContext is delegated to the passed context, so lifecycle and
 * related services come from the parent.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState

import kotlinx.coroutines.flow.StateFlow

class DefaultCoordinateFilterSheetStaffSelectionComponent(
	context: ComponentContext,
	currentStaffKey: String?,
	override val state: StateFlow<CoordinateFilterSheetState>,
	private val onEmit: (CoordinateFilterSheetStaffSelectionComponentEvent) -> Unit
) : CoordinateFilterSheetStaffSelectionComponent.Base(currentStaffKey), ComponentContext by context {

	override fun onBackClicked() {
		onEmit(CoordinateFilterSheetStaffSelectionComponentEvent.Navigation.Back)
	}

	override fun onStaffSelected(staff: MsCoordinateSearchCategory.Staff.ExSelect) {
		// Only the chosen option's staff code goes into the event, not the whole option.
		onEmit(CoordinateFilterSheetStaffSelectionComponentEvent.ApplyFilter(staffCode = staff.staffCode))
	}

	override fun onLoadMore() {

		onEmit(CoordinateFilterSheetStaffSelectionComponentEvent.LoadMore)
	}
}
