/*
 * Child types the favorite brands screen can host; the modal children form a sealed set whose only
 * member is Error, which wraps an ErrorComponent.
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

interface FavoriteBrandsChild : TcChild {
  sealed interface Modal : FavoriteBrandsChild, TcModalChild {
    data class Error(override val component: ErrorComponent) : Modal
  }
}
