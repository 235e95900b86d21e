/*
 * Sealed set of child instances the screen can host; Modal narrows it to modal children, and Error
 * carries the ErrorContent draws.
 */
package com.melravel.app.ui.components.screen.searchShopsResult

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

public sealed interface SearchShopsResultChild : TcChild {
    //region Modal
    public sealed interface Modal : SearchShopsResultChild, TcModalChild {
        /**
         * As a data class, two Error children are equal exactly when they hold equal components.
         */
        public data class Error(public override val component: ErrorComponent) : Modal
    }
    //endregion
}
