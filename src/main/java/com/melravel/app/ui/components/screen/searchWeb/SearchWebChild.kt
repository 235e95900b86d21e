/*
 * Defines the children the web search screen can host; the only one is a modal child that wraps an
 * error component.
 */
package com.melravel.app.ui.components.screen.searchWeb

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface SearchWebChild : TcChild {

    sealed interface Modal : SearchWebChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
