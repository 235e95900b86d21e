/*
 * Declares the children this screen's navigation can host. Modal children hold an ErrorComponent,
 * and stack children hold any TcComponent; each sealed group also implements the library's modal
 * or stack child type.
 */
package com.melravel.app.ui.components.screen.brandTop

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

interface BrandTopChild : TcChild {
    sealed interface Modal : BrandTopChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ) : Modal
    }

    sealed interface Stack : BrandTopChild, TcStackChild {
        /**
         * The only stack entry. It accepts any TcComponent, so the content is not tied to one
         * component type.
         */
        data class Top(override val component: TcComponent) : Stack
    }
}
