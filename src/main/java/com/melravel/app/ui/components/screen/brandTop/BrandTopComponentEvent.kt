/*
 * Lists the events this screen sends outward, split into feature navigation (cart, a chosen brand,
 * news) and system actions (opening a setting of a given type, or signing out).
 */
package com.melravel.app.ui.components.screen.brandTop

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface BrandTopComponentEvent : TcComponentEvent {
    sealed interface Feature : BrandTopComponentEvent {
        data object Cart : Feature
        /**
         * Because the brand is internal, only code in the same module can read it.
         */
        data class Brand(internal val brand: MsBrandTop) : Feature
        data object News : Feature
    }

    sealed interface System : BrandTopComponentEvent {
        data class Setting(internal val type: SettingType) : System
        data object SignOut : System
    }
}
