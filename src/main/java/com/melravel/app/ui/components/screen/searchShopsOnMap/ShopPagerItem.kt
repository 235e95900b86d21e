/*
 * Renders the pager page for the shop at a given index and passes MsShopOnMapItem a detail-opening
 * action and a favourite-toggle action built for that index.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.listItem.shop.MsShopOnMapItem

class ShopPagerItem(
    private val render: SearchShopsOnMapState.Stable,
    private val component: SearchShopsOnMapComponent.Base
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // The index must lie within render.shops, or this lookup throws.
        val location = render.shops[index]
        // Rebuilt only when the component, the state or the index changes, so recomposition reuses
        // the same action.
        val onClick = remember(component, render, index) {
            OpenShopDetailAction(component, render, index)
        }
        val onLongClick = remember(component, render, index) {
            ToggleFavoriteAction(component, render, index)
        }
        MsShopOnMapItem(
            shop = location,
            onClick = onClick,
            onToggleFavoriteState = onLongClick
        )
    }
}
