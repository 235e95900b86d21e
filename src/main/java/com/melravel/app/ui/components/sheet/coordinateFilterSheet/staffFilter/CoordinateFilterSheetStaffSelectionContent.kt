/*
 * Draws the staff-selection sheet from the component's state flow. Only the Stable state renders
 * anything. It lists each staff option from the filter options as a dropdown row and marks the row
 * whose code matches currentStaffCode. Back, selection and paging are routed to the component.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout

@Composable
fun CoordinateFilterSheetStaffSelectionContent(component: CoordinateFilterSheetStaffSelectionComponent.Base) {

	// collectAsState recomposes this function each time the flow emits a new state.
	val state by component.state.collectAsState()

	when (val currentState = state) {
		is CoordinateFilterSheetState.Idle,
		is CoordinateFilterSheetState.Loading -> {
			// NOTE: フィルターシートではローディング、エラーを表示しないため
			// ここでは何もしない
		}

		is CoordinateFilterSheetState.Error -> {
		}

		is CoordinateFilterSheetState.Stable -> {

			val staffs = currentState.filterOptions.staffs

			// Remembering the bound references, keyed on component, keeps the same callback
			// instances across recompositions for as long as the component stays the same.
			val onBack = remember(component) {
				component::onBackClicked
			}

			val onLoadMore = remember(component) {
				component::onLoadMore
			}

			MsSelectionSheetLayout(
				"スタッフ",
				true,
				onBack,
				{
					staffs.forEach { staffOption ->
						MsDropDownItem(
							item = staffOption,
							displayLabel = { it.label },
							isSelected = staffOption.staffCode == component.currentStaffCode,
							onClick = { component.onStaffSelected(it) }
						)
					}
				},
				canLoad = true,
				onLoadMore = onLoadMore
			)
		}
	}
}
