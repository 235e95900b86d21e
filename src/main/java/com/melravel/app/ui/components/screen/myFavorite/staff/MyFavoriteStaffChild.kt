/*
 * Children the favorite-staff screen can show. The only one is an Error modal that wraps an
 * ErrorComponent.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface MyFavoriteStaffChild: TcChild {

    sealed interface Modal: MyFavoriteStaffChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent
        ): Modal
    }
}
