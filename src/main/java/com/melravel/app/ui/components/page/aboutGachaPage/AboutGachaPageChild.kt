/*
 * Lists every child the about-gacha page can host: an error modal wrapping an ErrorComponent, or a
 * stacked detail screen; both are sealed, so handling can be exhaustive.
 */
package com.melravel.app.ui.components.page.aboutGachaPage

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

sealed interface AboutGachaPageChild : TcChild {
    sealed interface Modal : AboutGachaPageChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }

    sealed interface Stack : AboutGachaPageChild, TcStackChild {
        /**
         * Unlike Error, Detail accepts any TcComponent, so its type is not fixed to one screen.
         */
        data class Detail(
            override val component: TcComponent,
        ) : Stack
    }
}
