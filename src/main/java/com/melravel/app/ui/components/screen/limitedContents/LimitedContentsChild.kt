/*
 * Defines the child types the limited-contents screen can host. The only modal is Error, which
 * carries the ErrorComponent rendered by ErrorContent.
 */
package com.melravel.app.ui.components.screen.limitedContents

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface LimitedContentsChild : TcChild {

    sealed interface Modal : LimitedContentsChild, TcModalChild {

        data class Error(override val component: ErrorComponent) : Modal
    }
}
