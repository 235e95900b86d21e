/*
 * Lists the events that the account page sends to its parent as one sealed hierarchy in two
 * groups, Feature and System. A when over them can be exhaustive. Most are data objects, and a few
 * carry the value the parent needs.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/** 마이페이지(계정 페이지)에서 상위 컴포넌트로 보내는 이벤트 */
sealed interface AccountPageComponentEvent : TcComponentEvent {

    /** 서비스 기능 관련 이벤트 */
    sealed interface Feature : AccountPageComponentEvent {
        data object Cart : Feature
        data object Coupon : Feature
        data object Notifications : Feature
        data object Gacha : Feature
        data object Stamp : Feature
        data object Information : Feature
        /**
         * Carries the TcContents.Base item that was chosen, so the parent knows which content to
         * open.
         */
        data class Contents(val content: TcContents.Base) : Feature
        data object FavoriteBrands : Feature
        data object Wallpaper : Feature
        data object Guide : Feature
        data object CheckedItems : Feature
        data object SearchShops : Feature
    }

    /** 시스템 이벤트 */
    sealed interface System : AccountPageComponentEvent {
        /**
         * Link and Setting carry the chosen TcLinkType or SettingType. The parent decides which
         * link or settings screen that maps to.
         */
        data class Link(val type: TcLinkType) : System
        data class Setting(val type: SettingType) : System
        data object SignOut : System
        data object SignIn : System
        /**
         * A data object with no payload, so every refresh request compares equal.
         */
        data object RefreshBadge : System
    }
}
