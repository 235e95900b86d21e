/*
 * Defines the children the coupon list screen can show; the only one is a modal wrapping an error
 * component.
 */
package com.melravel.app.ui.components.screen.coupons

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface CouponsChild : TcChild {

    sealed interface Modal : CouponsChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
