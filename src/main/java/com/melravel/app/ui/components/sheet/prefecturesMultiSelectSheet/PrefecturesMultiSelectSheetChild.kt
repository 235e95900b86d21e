/*
 * Declares the children the sheet can host. Error is the only modal child, and it wraps an
 * ErrorComponent for the modal content to render.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

public sealed interface PrefecturesMultiSelectSheetChild : TcChild {
	public sealed interface Modal : PrefecturesMultiSelectSheetChild, TcModalChild {
		public data class Error(override val component: ErrorComponent) : Modal
	}
}
