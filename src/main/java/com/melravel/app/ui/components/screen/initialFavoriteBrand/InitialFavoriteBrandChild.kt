/*
 * Defines the children this screen can host; the only modal is the default error modal, which
 * carries its ErrorComponent.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface InitialFavoriteBrandChild : TcChild {
	
	sealed interface Modal : InitialFavoriteBrandChild, TcModalChild {
		sealed interface Error : Modal {
			data class Default(
				override val component: ErrorComponent
			) : Modal.Error
		}
	}
}
