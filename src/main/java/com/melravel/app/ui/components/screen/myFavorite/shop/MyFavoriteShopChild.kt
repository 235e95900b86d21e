/*
 * Defines the children this screen can host. The modal children form a sealed set whose only
 * member is Error, which wraps an ErrorComponent.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface MyFavoriteShopChild : TcChild {

    sealed interface Modal : MyFavoriteShopChild, TcModalChild {

        data class Error(override val component: ErrorComponent) : Modal
    }
}
