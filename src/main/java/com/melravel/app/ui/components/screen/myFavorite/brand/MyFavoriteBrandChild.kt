/*
 * Declares the children this screen can show. The sealed Modal branch has a single case, Error,
 * which carries the ErrorComponent that the modal content renders.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

interface MyFavoriteBrandChild : TcChild {
    sealed interface Modal : MyFavoriteBrandChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }
}
