/*
 * A callback that opens the detail sheet for the shop at a fixed index in a captured render state.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState

internal class OpenShopDetailAction(
    private val component: SearchShopsOnMapComponent.Base,
    private val render: SearchShopsOnMapState.Stable,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The index must fall within the captured render's shops list.
        component.onOpenShopDetailSheet(render.shops[index].code)
    }
}
