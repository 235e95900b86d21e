/*
 * Declares the children the staff detail screen can host; its modal branch holds an Error child
 * that wraps an ErrorComponent.
 */
package com.melravel.app.ui.components.screen.staffDetail

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface StaffDetailChild: TcChild {
    sealed interface Modal: StaffDetailChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ): Modal
    }
}
