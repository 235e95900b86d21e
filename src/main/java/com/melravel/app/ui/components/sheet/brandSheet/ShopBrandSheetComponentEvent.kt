/*
 * A sealed hierarchy of events that a component emits as TcComponentEvent, with sign-out and close
 * grouped under System apart from clear and search.
 */
package com.melravel.app.ui.components.sheet.brandSheet

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface ShopBrandSheetComponentEvent : TcComponentEvent {
    sealed interface System : ShopBrandSheetComponentEvent {
        data object SignOut : System
        data object Close : System
    }

    data object Clear : ShopBrandSheetComponentEvent

    /**
     * Search carries the MsBrand.ExSelect list as given, and only code in this module can read it.
     */
    data class Search(
        internal val brands: List<MsBrand.ExSelect>
    ) : ShopBrandSheetComponentEvent
}
