/*
 * Lists the children a find-coordinate page can show. Modal children are also TcModalChild, and
 * Error carries its ErrorComponent.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

interface FindCoordinatePageChild : TcChild {

    sealed interface Modal : FindCoordinatePageChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
