/*
 * Names the events the product list component can raise. System events cover going back with a
 * reload flag, signing out and opening a given settings type. Feature events match the four UI
 * click callbacks one for one, and their fields are internal, so only this module can read them.
 */
package com.melravel.app.ui.components.screen.productList

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface ProductListComponentEvent : TcComponentEvent {

    sealed interface System : ProductListComponentEvent {

        data class Back(internal val canReload: Boolean) : System

        data object SignOut : System

        data class Setting(internal val type: SettingType) : System
    }

    sealed interface Feature : ProductListComponentEvent {

        data object RefineSearch : Feature

        data object Cart : Feature

        data object Search : Feature

        data object News : Feature
    }
}
