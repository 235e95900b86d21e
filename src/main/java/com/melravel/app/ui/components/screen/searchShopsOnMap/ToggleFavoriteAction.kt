/*
 * A callback that toggles the favorite state of the shop at a fixed index in a captured render.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState

internal class ToggleFavoriteAction(
    private val component: SearchShopsOnMapComponent.Base,
    private val render: SearchShopsOnMapState.Stable,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The shop is looked up at call time and passed as a whole object.
        component.onToggleFavoriteState(render.shops[index])
    }
}
