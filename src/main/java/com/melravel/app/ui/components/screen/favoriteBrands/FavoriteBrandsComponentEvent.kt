/*
 * Lists the events the favorite-brands component sends outward, split into Feature requests
 * (search, notifications, cart) and System events (sign-out, back).
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface FavoriteBrandsComponentEvent : TcComponentEvent {
    sealed interface Feature : FavoriteBrandsComponentEvent {
        data object Search : Feature
        data object Notifications : Feature
        data object Cart : Feature
    }

    sealed interface System : FavoriteBrandsComponentEvent {
        data object SignOut : System
        /**
         * Back alone carries data, a reload flag chosen by whoever raises it.
         */
        data class Back(internal val shouldReload: Boolean) : System
    }
}
