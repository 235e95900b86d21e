/*
 * Fixed list of bottom-tab modules, built once when the object is first accessed; four come from
 * get() calls, while CustomMembershipModule is itself the TabModule.
 */
package jp.tallevel.app

import jp.tallevel.app.bottomtabs.CustomContentsModule1
import jp.tallevel.app.bottomtabs.CustomMembershipModule
import jp.tallevel.app.bottomtabs.CustomStoreModule
import jp.tallevel.app.bottomtabs.OnlineShopItemModule
import jp.tallevel.app.bottomtabs.WeatherWebViewModule
import jp.tallevel.core.TabModule

object BottomTabs {

    val tabs: List<TabModule> = listOf(
      CustomContentsModule1.get(),
      CustomStoreModule.get(),
      WeatherWebViewModule.get(),
      OnlineShopItemModule().get(),
      CustomMembershipModule
    )
}
