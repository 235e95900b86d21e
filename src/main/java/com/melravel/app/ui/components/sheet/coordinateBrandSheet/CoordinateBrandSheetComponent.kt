/*
 * Declares the brand sheet component's contract, split into UI callbacks, state management over
 * the brand search state and event types, and modal handling. Base joins all three onto a guard
 * component that is set up with the sheet's modal config class.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import androidx.compose.runtime.Composable

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface CoordinateBrandSheetComponent {
	/**
	 * The setup lambda gives the guard component the Modal config class when it is constructed.
	 */
	abstract class Base : TcGuardComponent<CoordinateBrandSheetConfig>({
		modalClass = CoordinateBrandSheetConfig.Modal::class
	}), UI, State, Modal {
		@Composable
		override fun eventHandler() {
			// The qualified super call picks State's eventHandler over any that other supertypes
			// supply.
			super<State>.eventHandler()
		}
	}
	
	interface UI : CoordinateBrandSheetComponent {
		fun onSearchClicked()
		fun onClearClicked()
		/**
		 * Receives a whole list of brands, while onBrandSelected below receives one.
		 */
		fun onBrandSearch(brands: List<MsCoordinateSearchCategory.Brand.ExSelect>)
		fun onBrandSelected(brand: MsCoordinateSearchCategory.Brand.ExSelect)
		fun onCloseClicked()
	}
	
	interface State : TcStateManagementComponent<CoordinateSearchBrandState, CoordinateSearchBrandEvent>, CoordinateBrandSheetComponent {
		fun onRetryClicked()
	}
	
	interface Modal : TcGuardModalComponent<CoordinateBrandSheetChild.Modal>, CoordinateBrandSheetComponent {
		/**
		 * The failing AppException is passed in, so the handler gets the error and not just a
		 * click.
		 */
		fun onErrorClicked(exception: AppException)
	}
}
