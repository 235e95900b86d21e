/*
 * Events the brand sheet sends outward: Search carries a brand list, and the System events Close
 * and SignOut carry no data.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface CoordinateBrandSheetComponentEvent : TcComponentEvent {
	/**
	 * brands is internal, so only code in this module can read it from the event.
	 */
	data class Search(internal val brands: List<MsCoordinateSearchCategory.Brand.ExSelect>) : CoordinateBrandSheetComponentEvent
	
	sealed interface System : CoordinateBrandSheetComponentEvent {
		data object Close : System
		data object SignOut : System
	}
}
