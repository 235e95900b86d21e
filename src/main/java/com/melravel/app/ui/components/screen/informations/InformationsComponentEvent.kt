/*
 * Defines, as a sealed tree, the events the informations screen component can emit: a top-level
 * badge reset, System events for links, settings, sign-out and back, and Feature events for cart,
 * news and content detail, so a `when` over them can be exhaustive.
 */
package com.melravel.app.ui.components.screen.informations

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface InformationsComponentEvent : TcComponentEvent {
    data object ResetBadge : InformationsComponentEvent

    sealed interface System : InformationsComponentEvent {
        data class Link(internal val type: TcLinkType) : System

        data class Setting(internal val type: SettingType) : System

        data object SignOut : System

        /**
         * The reload decision travels with the back event, so the handler needs no other state to
         * know it.
         */
        data class Back(internal val shouldReload: Boolean) : System
    }

    sealed interface Feature : InformationsComponentEvent {
        data object Cart : Feature
        data object News : Feature
        data class Detail(internal val content: TcContents.Base) : Feature
    }
}
