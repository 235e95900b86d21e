/*
 * Lists the events the find-staff page sends to its parent. Feature events ask to open another
 * screen, while System events ask for a link, a back navigation or sign-out.
 */
package com.melravel.app.ui.components.page.findStaff

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface FindStaffPageComponentEvent : TcComponentEvent {

  sealed interface Feature : FindStaffPageComponentEvent {

    data object Cart : Feature
    data class Detail internal constructor(
      internal val staffCode: String,
    ) : Feature
  }

  sealed interface System : FindStaffPageComponentEvent {
    data class Link internal constructor(internal val type: TcLinkType) : System
    /**
     * Tells the parent whether it should reload after going back.
     */
    data class Back internal constructor(internal val shouldReload: Boolean) : System
    data object SignOut : System
  }
}
