/*
 * Defines the children that the find-staff page can show. The Modal branch lets the navigation
 * library treat them as modals.
 */
package com.melravel.app.ui.components.page.findStaff

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface FindStaffPageChild : TcChild {

  sealed interface Modal : FindStaffPageChild, TcModalChild {

    /**
     * Carries the error component built for the Error configuration.
     */
    data class Error(override val component: ErrorComponent) : Modal
  }
}
