/*
 * Maps a deep link's path to a main tab and brings that tab to the front. For "top" it first
 * reloads the current child component. Paths with no matching tab leave navigation unchanged.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.util.deeplink.ExternalDeepLinkParser
import com.melravel.libs.core.uiObject.TcDeepLink

internal class DeepLinkHandler(
    private val component: DefaultMainComponent,
) : suspend (Pair<String, TcDeepLink>) -> Unit {
    override suspend fun invoke(params: Pair<String, TcDeepLink>) {
        val (path, deepLink) = params

        // The current screen is reloaded before switching to the home tab.
        if (path == "top") {
            component.currentComponent.onReload()
        }

        // Some paths share a tab. "favorite_staff" and "favorite_item" both open Favorite, and
        // "member" and "mash_weather" both open Account. "product_list" gives null unless the
        // parser accepts its parameters as top navigation.
        val tab = when (path) {
            "top" -> MainConfig.Tab.Home()
            "product_list" -> deepLink
                .takeIf { ExternalDeepLinkParser.isProductListTopNavigation(parameters = it.parameters) }
                ?.let { MainConfig.Tab.SearchProduct() }

            "brand_list" -> MainConfig.Tab.Brand()
            "favorite_staff", "favorite_item" -> MainConfig.Tab.Favorite()
            "member", "mash_weather" -> MainConfig.Tab.Account()
            else -> null
        }

        if (tab != null) {
            component.bringToFront(config = tab)
        }
    }
}
