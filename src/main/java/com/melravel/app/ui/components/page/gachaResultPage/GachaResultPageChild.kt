/*
 * Wraps the components the page can show as children. Each Modal variant carries its component, so
 * code that renders modals can match every case with a when.
 */
package com.melravel.app.ui.components.page.gachaResultPage

import com.melravel.app.ui.components.modal.dateFilter.DateFilterComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface GachaResultPageChild : TcChild {
    sealed interface Modal : GachaResultPageChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
        data class DateFilter(override val component: DateFilterComponent) : Modal
    }
}
