/*
 * Gives the number of shops in a stable search state and reads the list size on every call.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState

class ShopCount(private val render: SearchShopsOnMapState.Stable): () -> Int {
    override fun invoke(): Int {
        return render.shops.size
    }
}
