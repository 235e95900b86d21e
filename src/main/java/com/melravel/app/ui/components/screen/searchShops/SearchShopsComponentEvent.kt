/*
 * Events a search-shops component emits. Feature events ask to open another screen, to show
 * results or to use the cart or notifications. System events ask to sign out or to go back.
 */
package com.melravel.app.ui.components.screen.searchShops

import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface SearchShopsComponentEvent : TcComponentEvent {

    sealed interface Feature : SearchShopsComponentEvent {

        data object Search : Feature

        data object SearchShopsOnMap : Feature

        data object Cart : Feature

        data object Notifications : Feature

        /**
         * The chosen search condition travels with this event to the handler that shows the
         * results.
         */
        data class SearchShopsResult(
            internal val condition: MsSearchShopForm.Search,
        ) : Feature
    }

    sealed interface System : SearchShopsComponentEvent {

        data object SignOut : System

        data class Back(internal val shouldReload: Boolean) : System
    }
}
