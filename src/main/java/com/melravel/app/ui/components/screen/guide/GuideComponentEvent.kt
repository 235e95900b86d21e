/*
 * Lists the events the guide component sends to its parent. System events carry back navigation
 * with a reload flag, a link type or a settings type. Feature events take no arguments and request
 * search, notifications or the cart. Both groups are sealed, so a when over them can be
 * exhaustive.
 */
package com.melravel.app.ui.components.screen.guide

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

public sealed interface GuideComponentEvent : TcComponentEvent {
    public sealed interface System : GuideComponentEvent {
                  public data class Back(
              internal val shouldReload: Boolean
          ) : GuideComponentEvent.System
                  public data class Link(
              internal val type: TcLinkType
          ) : GuideComponentEvent.System
                  public data class Setting(
              internal val type: SettingType
          ) : GuideComponentEvent.System
              }
    public sealed interface Feature : GuideComponentEvent {
                  public data object Search : GuideComponentEvent.Feature
                  public data object Notifications : GuideComponentEvent.Feature
                  public data object Cart : GuideComponentEvent.Feature
              }
}
