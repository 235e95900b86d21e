/*
 * Declares the contract for the staff-selection step of the coordinate filter sheet. State exposes
 * a flow of CoordinateFilterSheetState, and UI takes the back, staff-selection and load-more
 * actions. Base joins both and keeps the currently selected staff code, which the content compares
 * against each option to mark the chosen row.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.ui.navigation.base.TcComponent

import kotlinx.coroutines.flow.StateFlow

interface CoordinateFilterSheetStaffSelectionComponent : TcComponent {

	interface State : CoordinateFilterSheetStaffSelectionComponent {

		val state: StateFlow<CoordinateFilterSheetState>
	}

	interface UI : CoordinateFilterSheetStaffSelectionComponent {

		fun onBackClicked()

		fun onStaffSelected(staff: MsCoordinateSearchCategory.Staff.ExSelect)

		fun onLoadMore()
	}

	abstract class Base(internal val currentStaffCode: String?) : CoordinateFilterSheetStaffSelectionComponent, UI, State {

		/**
		 * Both overrides only call the default onReload and onDeepLink inherited from the
		 * component interface and add no behavior of their own.
		 */
		override suspend fun onReload() {
			super<CoordinateFilterSheetStaffSelectionComponent>.onReload()
		}

		override suspend fun onDeepLink(link: TcDeepLink) {
			super<CoordinateFilterSheetStaffSelectionComponent>.onDeepLink(link)
		}
	}
}
