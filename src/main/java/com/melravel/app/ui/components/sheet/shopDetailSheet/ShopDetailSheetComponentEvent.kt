/*
 * Defines the system events the shop detail sheet component can raise: sign-out, close, and
 * opening a link of a given TcLinkType.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface ShopDetailSheetComponentEvent : TcComponentEvent {
  sealed interface System : ShopDetailSheetComponentEvent {
    data object SignOut : System
    data object Close : System
    data class Link(internal val type: TcLinkType) : System
  }
}
