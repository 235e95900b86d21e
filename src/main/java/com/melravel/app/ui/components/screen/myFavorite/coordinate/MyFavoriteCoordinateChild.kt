/*
 * Declares the children the favorite-coordinate screen can show, and an error modal wrapping an
 * ErrorComponent is the only one. Because it is marked as a modal child, the navigation library
 * handles it as a modal.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

internal sealed interface MyFavoriteCoordinateChild : TcChild {
    sealed interface Modal :
        MyFavoriteCoordinateChild,
        TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
