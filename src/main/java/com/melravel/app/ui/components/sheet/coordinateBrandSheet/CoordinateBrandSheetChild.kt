/*
 * Defines the sealed set of children the brand sheet can host, where each modal child wraps the
 * component it shows, such as Error holding an ErrorComponent.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface CoordinateBrandSheetChild : TcChild {
	sealed interface Modal : CoordinateBrandSheetChild, TcModalChild {
		data class Error(
			override val component: ErrorComponent
		) : Modal
	}
}
